/*
 * Registers this bank with the receipt framework. It sets transport defaults, display names and
 * the version ID, declares the extra login fields an operator fills in, and names the receipt
 * services and property config the framework should use. The detail-number rule maps receipt
 * matching fields to detail JSON fields. ReceiptImpl.match reads the asynchronous-download switch
 * declared here to decide whether it takes a request. The version ID comes from
 * GXNXCMPConstants.BANK_VERSION, which BankBusinessConfig also returns, so the two stay in step.
 */
package kd.ebg.receipt.banks.gxnx.cmp;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.constant.PropertiesOptions;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gxnx.cmp.constant.GXNXCMPConstants;
import kd.ebg.receipt.banks.gxnx.cmp.service.receipt.ReceiptImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class GxrcuMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    /**
     * Key under which the online-banking customer number is stored in the bank login config;
     * getBankLoginExtraConfig uses it as the field name.
     */
    public static String CUSTOM_NO = "custom_no";

    @Override
    public void baseConfigInit() {
        this.setExchangeProtocol("HTTP");
        this.setTimeOut(3);
        this.setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        // Bank name and description load the same resource key, so both show the same localized
        // text.
        setBankName(ResManager.loadKDString("广西农信银行", "GxrcuMetaDataImpl_0", "ebg-receipt-banks-gxnx-cmp", new Object[0]));
        setBankVersionID(GXNXCMPConstants.BANK_VERSION);
        setBankShortName("GXNX");
        setBankVersionName(ResManager.loadKDString("广西农信银行公网版", "GxrcuMetaDataImpl_1", "ebg-receipt-banks-gxnx-cmp", new Object[0]));
        setDescription(ResManager.loadKDString("广西农信银行", "GxrcuMetaDataImpl_0", "ebg-receipt-banks-gxnx-cmp", new Object[0]));
        setKeyNames(Lists.newArrayList());
    }


    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Three extra login fields: the signature service port and the customer number, both with
        // an empty default, and the signature protocol, which defaults to HTTP and has an empty
        // description.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig("signPort", new MultiLangEnumBridge("签名服务端口", "GxrcuMetaDataImpl_2", "ebg-receipt-banks-gxnx-cmp"), new MultiLangEnumBridge("签名服务端口", "GxrcuMetaDataImpl_2", "ebg-receipt-banks-gxnx-cmp"), "", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig("signProtocol", new MultiLangEnumBridge("签名协议", "GxrcuMetaDataImpl_3", "ebg-receipt-banks-gxnx-cmp"), new MultiLangEnumBridge(), "HTTP", true, false),
                BankLoginConfigUtil.getMlBankLoginConfig(CUSTOM_NO, new MultiLangEnumBridge("网银客户号", "GxrcuMetaDataImpl_4", "ebg-receipt-banks-gxnx-cmp"), new MultiLangEnumBridge("网银客户号", "GxrcuMetaDataImpl_4", "ebg-receipt-banks-gxnx-cmp"), "", false, false)
        );
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Both services are offered to the framework; ReceiptImpl.match decides per request
        // whether ReceiptImpl takes it.
        return Lists.newArrayList(ReceiptImpl.class, FileReceiptImpl.class);
    }


    @Override
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        // Declares the isNSyncDownloadReceipt switch with the values on and off, defaulting to on.
        // ReceiptImpl.match handles every request with a header when it is off, and only system
        // receipt API requests when it is on.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig("isNSyncDownloadReceipt", new MultiLangEnumBridge("报文回单异步下载开关", "GxrcuMetaDataImpl_5",
                "ebg-receipt-banks-gxnx-cmp"), new MultiLangEnumBridge("xml报文格式回单开启异步下载时，直接从银企数据库查询回单，不可联机向银行请求下载回单，关闭异步下载时，" +
                        "每次查询电子回单都同步向银行联机查询，本参数仅当回单获取方式为报文时生效。", "GxrcuMetaDataImpl_6",
                "ebg-receipt-banks-gxnx-cmp"), Lists.newArrayList(PropertiesOptions.ON_NAME, PropertiesOptions.OFF_NAME),
                Lists.newArrayList("on", "off"), "on", false, false, false));
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

    @Override
    public Map<String, Map<String, String>> getDetailNoRule() {
        // Keys are matching-rule fields and values are detail JSON field names, all stored under
        // the rule "receipt_default". For example, Amount is read from payAmount and serialNo from
        // tranStan.
        Map<String, Map<String, String>> result = Maps.newHashMapWithExpectedSize(16);
        Map<String, String> ruleMap = Maps.newHashMapWithExpectedSize(16);
        ruleMap.put("accNo", "accNo");
        ruleMap.put("oppAccNo", "oppAccNo");
        ruleMap.put("transDate", "transDate");
        ruleMap.put("Amount", "payAmount");
        ruleMap.put("cdFlag", "e");
        ruleMap.put("serialNo", "tranStan");
        result.put("receipt_default", ruleMap);

        return result;
    }

    /**
     * 不显示回单获取方式选项
     */
    @Override
    public boolean showAchieveWay() {
        return false;
    }
}
