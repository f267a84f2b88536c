// Stand-in for the EBG platform's RequestContextUtils.
package kd.ebg.egf.common.context;

import com.google.common.collect.Iterables;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;

public class RequestContextUtils {

    public static String getCharset() {
        return EBContext.getContext().getBank().getCharSet();
    }

    public static String getBankParameterValue(String key) {
        String value = EBContext.getContext().getBankLogin().getProperty(key);
        if (value != null) {
            return value;
        }
        FBEMetaDataTemplate bank = EBContext.getContext().getBank();
        for (BankLoginConfig config : Iterables.concat(bank.getBankLoginExtraConfig(), bank.getBankLoginReceiptBaseConfig())) {
            if (config.getKey().equals(key)) {
                return config.getDefaultValue();
            }
        }
        return null;
    }
}
