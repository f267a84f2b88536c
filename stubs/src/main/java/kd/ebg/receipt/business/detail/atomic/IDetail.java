// Stand-in for the EBG platform's IDetail.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;

public interface IDetail extends IBankService {

    void configFactory(ConnectionFactory fty);

    String pack(BankDetailRequest detailRequest);

    EBBankDetailResponse parse(BankDetailRequest request, String bankResp);
}
