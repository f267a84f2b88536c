// Stand-in for the EBG platform's BankHeader.
package kd.ebg.egf.common.framework.bank.info;

import kd.ebg.egf.common.model.bank.BankAcnt;

public class BankHeader {
    private BankAcnt acnt;
    private String bankLoginID;
    private String clientName;

    public BankAcnt getAcnt() {
        return acnt;
    }

    public void setAcnt(BankAcnt acnt) {
        this.acnt = acnt;
    }

    public String getBankLoginID() {
        return bankLoginID;
    }

    public void setBankLoginID(String bankLoginID) {
        this.bankLoginID = bankLoginID;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
