// Stand-in for the EBG platform's EBContext.
package kd.ebg.egf.common.context;

import java.util.Properties;

import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;

public class EBContext {
    private static final EBContext CONTEXT = new EBContext();
    private FBEMetaDataTemplate bank;
    private Properties bankLogin = new Properties();

    public static EBContext getContext() {
        return CONTEXT;
    }

    public boolean isUnitTest() {
        return false;
    }

    public FBEMetaDataTemplate getBank() {
        return bank;
    }

    public void setBank(FBEMetaDataTemplate bank) {
        this.bank = bank;
    }

    public Properties getBankLogin() {
        return bankLogin;
    }

    public void setBankLogin(Properties bankLogin) {
        this.bankLogin = bankLogin;
    }
}
