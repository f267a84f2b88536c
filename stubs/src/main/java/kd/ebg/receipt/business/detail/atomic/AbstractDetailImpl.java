// Stand-in for the EBG platform's AbstractDetailImpl.
package kd.ebg.receipt.business.detail.atomic;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.impl.AbstractImpl;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.communication.IConnection;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;

public abstract class AbstractDetailImpl extends AbstractImpl implements IDetail {
    private String currentPage = "0";
    private boolean lastPage;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public EBBankDetailResponse doBiz(BankDetailRequest request) {
        ConnectionFactory factory = ConnectionFactory.getInstanceAutoInit();
        configFactory(factory);
        String message = pack(request);
        IConnection con = factory.createConnection();
        String answer;
        try {
            openConnection(con);
            try (OutputStream os = getOutputStream(con)) {
                send(os, message);
            }
            try (InputStream is = getInputStream(con)) {
                answer = recv(is);
            }
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException(e);
        }
        return parse(request, answer);
    }
}
