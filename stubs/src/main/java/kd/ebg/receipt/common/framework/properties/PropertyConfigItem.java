// Stand-in for the EBG platform's PropertyConfigItem.
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
