/*
 * Builds the signed XML request for the receipt query and decodes the bank's reply. packDetail
 * creates a QLBankData root with an opReq header and a ReqParam body. It sends the begin date, end
 * date and account, joined by '|', to the signing service. It then adds the returned signature
 * before serializing the tree in the context charset. decodeResponse URL-decodes the response body
 * that ReceiptDetailImpl then parses.
 */
package kd.ebg.receipt.banks.gxnx.cmp.service.receipt.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.net.NetUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gxnx.cmp.GxrcuMetaDataImpl;
import kd.ebg.receipt.banks.gxnx.cmp.constant.GXNXCMPConstants;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;

import org.jdom2.Element;

public class Packer {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(Packer.class);

    public static String packDetail(BankDetailRequest request, String beginPage) {
        BankAcnt acnt = request.getAcnt();
        // 根报文
        Element rootElm = packRoot();
        // 消息头和请求元素
        Element requestEle = packHead(rootElm, GXNXCMPConstants.RECEIPT_CODE);
        // 请求体
        Element reqParamEle = JDomUtils.addChild(requestEle, "ReqParam");
        // 账号
        JDomUtils.addChild(reqParamEle, "acct", acnt.getAccNo());
        // 起始日期
        String bgnDt = request.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // 结束日期
        String endDt = request.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // The same yyyyMMdd strings are reused in the signed text below, so the signed dates
        // always match the sent ones.
        JDomUtils.addChild(reqParamEle, "bgnDt", bgnDt);
        JDomUtils.addChild(reqParamEle, "endDt", endDt);
        // 游标分页，下次查这一页的
        JDomUtils.addChild(reqParamEle, "turnPageBgnPos", beginPage);
        // 每页最大笔数，20
        JDomUtils.addChild(reqParamEle, "turnPageShowQnt", String.valueOf(GXNXCMPConstants.pageSize));
        // 总行 6100
        JDomUtils.addChild(reqParamEle, "branchId", GXNXCMPConstants.BRANCH_ID_GX);
        // 前端签名数据
        StringBuilder signDataBuffer = new StringBuilder();
        // The signed text has three '|'-separated fields: begin date, end date and account. The
        // same string goes into signDataStr and to the signing service.
        signDataBuffer.append(bgnDt).append("|").append(endDt)
                .append("|").append(acnt.getAccNo());
        JDomUtils.addChild(reqParamEle, "signDataStr", signDataBuffer.toString());
        // 调用签名服务
        String signMsg = SignUtil.getInstance().sendAndRecvMsg(signDataBuffer.toString());
        // parseSign throws unless the signing service reports success, so packDetail never returns
        // a request without a signature.
        String sign = parseSign(signMsg);
        //返回签名后的数据
        JDomUtils.addChild(reqParamEle, "signData", sign);
        // 转为字符串
        return JDomUtils.root2StringNoIndentLineNoSeparator(rootElm, RequestContextUtils.getCharset());
    }

    private static Element packRoot() {
        // 创建交易报文根节点
        return JDomUtils.createRoot("QLBankData");
    }

    /**
     * The header holds the business code passed in, and the customer number read from the bank
     * parameters. It also holds the current local time as yyyyMMddHHmmss, stamped fresh on every
     * call, and the local host's MAC address.
     */
    private static Element packHead(Element rootElm, String transCode) {
        Element requestElm = JDomUtils.addChild(rootElm, "opReq");
        // 组装报文头
        // 交易编号
        JDomUtils.addChild(requestElm, "bsnCode", transCode);
        // 客户企业号
        JDomUtils.addChild(requestElm, "cstNo", RequestContextUtils.getBankParameterValue(GxrcuMetaDataImpl.CUSTOM_NO));
        // 请求时间
        LocalDateTime now = LocalDateTime.now();
        String reqTime = now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        JDomUtils.addChild(requestElm, "reqTime", reqTime);
        // Mac地址
        String macAddr = NetUtil.getMacAddress(NetUtil.getLocalhost());
        JDomUtils.addChild(requestElm, "reqMac", macAddr);

        return requestElm;
    }

    /**
     * The signing reply must carry head/result equal to "0"; otherwise a RuntimeException reports
     * head/title as the reason. A missing head or body element makes getChild return null, and the
     * following call then throws.
     */
    private static String parseSign(String signMsg) {
        Element rootEle = JDomUtils.string2Root(signMsg, RequestContextUtils.getCharset());
        Element head = rootEle.getChild("head");
        String code = head.getChildText("result");
        String msg = head.getChildText("title");
        if (!"0".equalsIgnoreCase(code)) {
            throw new RuntimeException(String.format(
                    ResManager.loadKDString("签名失败，原因：%1$s。", "Packer_1", "ebg-receipt-banks-gxnx-cmp", new Object[0]),
                    msg));
        }
        Element body = rootEle.getChild("body");
        return body.getChildText("sign");
    }

    /**
     * 解码报文
     *
     * @param bankResp 银行响应报文
     * @return 解码后的报文，解码失败时返回原报文
     */
    public static String decodeResponse(String bankResp) {
        try {
            // URLDecoder also turns '+' into a space. It throws IllegalArgumentException on a
            // malformed percent escape, which this method does not catch.
            String bizData = URLDecoder.decode(bankResp, RequestContextUtils.getCharset());
            logger.info("url decode的响应报文：" + bizData);
            return bizData;
        } catch (UnsupportedEncodingException e) {
            // 解码失败时返回原报文
        }
        return bankResp;
    }
}
