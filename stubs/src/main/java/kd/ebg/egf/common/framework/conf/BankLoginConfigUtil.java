// Stand-in for the EBG platform's BankLoginConfigUtil.
package kd.ebg.egf.common.framework.conf;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            String defaultValue, boolean readOnly, boolean required) {
        return new BankLoginConfig(key, defaultValue);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            List<MultiLangEnumBridge> optionNames, List<String> optionValues, String defaultValue,
            boolean readOnly, boolean required, boolean multiple) {
        return new BankLoginConfig(key, defaultValue);
    }
}
