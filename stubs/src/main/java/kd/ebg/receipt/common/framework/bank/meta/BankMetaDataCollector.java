// Stand-in for the EBG platform's BankMetaDataCollector.
package kd.ebg.receipt.common.framework.bank.meta;

import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public interface BankMetaDataCollector {

    List<BankLoginConfig> getBankLoginExtraConfig();

    List<Class<? extends IBankService>> getBizImplClasses();

    List<BankLoginConfig> getBankLoginReceiptBaseConfig();

    BankPropertyConfig getPropertyConfig();

    Map<String, Map<String, String>> getDetailNoRule();

    boolean showAchieveWay();
}
