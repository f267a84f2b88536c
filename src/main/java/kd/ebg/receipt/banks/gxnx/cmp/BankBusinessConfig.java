/*
 * Supplies the bank-specific property configuration for this version: it returns the same version
 * ID as the metadata class and declares no configurable property items.
 */
package kd.ebg.receipt.banks.gxnx.cmp;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.receipt.banks.gxnx.cmp.constant.GXNXCMPConstants;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {


    @Override
    public String getBankVersionID() {
        return GXNXCMPConstants.BANK_VERSION;
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return Lists.newArrayList();
    }
}
