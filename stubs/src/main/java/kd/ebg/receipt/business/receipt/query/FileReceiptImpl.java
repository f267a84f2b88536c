// Stand-in for the EBG platform's stored-receipt service FileReceiptImpl.
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public class FileReceiptImpl implements IBankService {

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
