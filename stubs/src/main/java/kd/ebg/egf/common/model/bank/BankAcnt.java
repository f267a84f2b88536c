// Stand-in for the EBG platform's BankAcnt.
package kd.ebg.egf.common.model.bank;

public class BankAcnt {
    private String accNo;

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }
}
