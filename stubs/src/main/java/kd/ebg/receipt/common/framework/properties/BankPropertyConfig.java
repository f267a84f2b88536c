// Stand-in for the EBG platform's BankPropertyConfig.
package kd.ebg.receipt.common.framework.properties;

import java.util.List;

public abstract class BankPropertyConfig {

    public abstract String getBankVersionID();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();
}
