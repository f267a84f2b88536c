// Stand-in for the EBG platform's FBEMetaDataTemplate.
package kd.ebg.receipt.common.framework.bank.meta.template;

import java.util.List;

import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;

public abstract class FBEMetaDataTemplate implements BankMetaDataCollector {
    private String exchangeProtocol;
    private int timeOut;
    private String charSet;
    private String bankName;
    private String bankVersionID;

    public abstract void baseConfigInit();

    public abstract void metaDataInit();

    public String getExchangeProtocol() {
        return exchangeProtocol;
    }

    public void setExchangeProtocol(String exchangeProtocol) {
        this.exchangeProtocol = exchangeProtocol;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public void setBankVersionID(String bankVersionID) {
        this.bankVersionID = bankVersionID;
    }

    public void setBankShortName(String bankShortName) {
    }

    public void setBankVersionName(String bankVersionName) {
    }

    public void setDescription(String description) {
    }

    public void setKeyNames(List<String> keyNames) {
    }
}
