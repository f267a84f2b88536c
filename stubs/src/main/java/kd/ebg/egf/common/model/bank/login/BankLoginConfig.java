// Stand-in for the EBG platform's BankLoginConfig.
package kd.ebg.egf.common.model.bank.login;

public class BankLoginConfig {
    private final String key;
    private final String defaultValue;

    public BankLoginConfig(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
