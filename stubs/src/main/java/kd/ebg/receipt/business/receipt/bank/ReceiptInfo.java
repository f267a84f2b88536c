// Stand-in for the EBG platform's ReceiptInfo.
package kd.ebg.receipt.business.receipt.bank;

public class ReceiptInfo {
    private String accNo;
    private String accName;
    private String bankName;
    private String debitAmount;
    private String creditAmount;
    private String amount;
    private String oppAccNo;
    private String oppAccName;
    private String oppBankName;
    private String transDate;
    private String explanation;
    private String remark;
    private String ebillKey;
    private String tranSerialNo;
    private String json;
    private String receiptNo;

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOppAccNo() {
        return oppAccNo;
    }

    public void setOppAccNo(String oppAccNo) {
        this.oppAccNo = oppAccNo;
    }

    public String getOppAccName() {
        return oppAccName;
    }

    public void setOppAccName(String oppAccName) {
        this.oppAccName = oppAccName;
    }

    public String getOppBankName() {
        return oppBankName;
    }

    public void setOppBankName(String oppBankName) {
        this.oppBankName = oppBankName;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setEbillKey(String ebillKey) {
        this.ebillKey = ebillKey;
    }

    public String getTranSerialNo() {
        return tranSerialNo;
    }

    public void setTranSerialNo(String tranSerialNo) {
        this.tranSerialNo = tranSerialNo;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }
}
