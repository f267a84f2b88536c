/*
 * Queries electronic receipt records for one account over a date range, one page at a time, and
 * turns each returned row into a DetailInfo. The page cursor and last-page flag inherited from
 * AbstractDetailImpl are shared state. pack reads the cursor to build the request. parse advances
 * the cursor and sets the last-page flag from the reported total. queryTransDetail resets both and
 * calls doBiz repeatedly until the flag is set.
 */
package kd.ebg.receipt.banks.gxnx.cmp.service.receipt.detail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gxnx.cmp.constant.GXNXCMPConstants;
import kd.ebg.receipt.banks.gxnx.cmp.service.receipt.utils.Packer;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.atomic.IHisDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.match.MatchRule;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

/**
 * 电子回单查询，CBE023
 */
public class ReceiptDetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {

    /**
     * Points the connection at the bank's HTTP access path and declares the body as UTF-8 XML.
     */
    @Override
    public void configFactory(ConnectionFactory fty) {
        fty.setUri("/corporbank/httpAccess");
        fty.setHttpHeader("Content-Type", "text/xml; charset=UTF-8");
    }

    @Override
    public String pack(BankDetailRequest detailRequest) {

        // 第一次查询时游标为0，转成接口要求的1
        String currentPage = this.getCurrentPage();
        // The cursor starts at "0" but the bank counts positions from 1, so "0" becomes "1"; any
        // other value, such as "21" after the first page, is sent unchanged.
        String pageStart = currentPage.equalsIgnoreCase("0") ? "1" : currentPage;
        String xmlMsg = Packer.packDetail(detailRequest, pageStart);
        // 返回的报文，供请求响应流程调用
        return GXNXCMPConstants.RECEIPT_CODE + "|#" + xmlMsg;
    }

    /**
     * The cursor moves before the reply is checked, so it has already moved even if an error is
     * thrown below. From "0" or "1" the next start is 1 + pageSize (21 with a page size of 20),
     * and from "21" it is 41.
     */
    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String bankResp) {
        // 游标
        String currentPage = this.getCurrentPage();
        // 银行默认20条
        int nextPage = Math.max(Integer.parseInt(currentPage), 1) + GXNXCMPConstants.pageSize;
        // 下一页的起始位置
        this.setCurrentPage(String.valueOf(nextPage));
        // 报文处理
        int beginIndex = bankResp.indexOf("#");
        // The header ends at the first '#' and is split on '|', with the result code first and the
        // error message second. If there is no '#', indexOf gives -1 and substring throws.
        String head = bankResp.substring(0, beginIndex);
        String[] headArr = head.split("\\|");
        String result = headArr[0];
        if (!"0000".equalsIgnoreCase(result)) {
            String errMsg = headArr[1];
            throw EBExceiptionUtil.serviceException(
                    String.format(ResManager.loadKDString("电子回单查询异常，银行返回错误码:%1$s 错误信息:%2$s。", "DetailImpl_0",
                            "ebg-receipt-banks-gxnx-cmp", new Object[0]), result, errMsg));
        }
        // The body after '#' is URL-encoded XML, so it is decoded before parsing.
        String bizData = bankResp.substring(beginIndex + 1);
        // 对响应报文解码
        bizData = Packer.decodeResponse(bizData);
        Element bizRoot = JDomUtils.string2Root(bizData, RequestContextUtils.getCharset());
        Element opRep = bizRoot.getChild("opRep");
        Element opResult = opRep.getChild("opResult");
        // 总笔数
        String turnPageTotalQnt = JDomUtils.getChildText(opRep, "turnPageTotalQnt");
        // With a total of 45, the next starts are 21, 41 and 61, and only 61 > 45 ends paging. An
        // equal value, such as 41 against a total of 41, still fetches one more page. A missing or
        // non-numeric total makes parseInt throw.
        if (nextPage > Integer.parseInt(turnPageTotalQnt))
            this.setLastPage(true);
        else
            this.setLastPage(false);
        // 报文各节点取值
        BankAcnt acnt = request.getAcnt();
        // The list element is required; each of its children is read as one receipt row, whatever
        // its element name.
        Element listEle = JDomUtils.getChildElementNotNull(opResult, "list");
        List<Element> listNodes = listEle.getChildren();
        List<DetailInfo> details = new ArrayList<>(GXNXCMPConstants.pageSize);
        for (int i = 0; i < listNodes.size(); i++) {
            Element rowElm = listNodes.get(i);
            // 回单编号
            String retNo = JDomUtils.getChildText(rowElm, "retNo");
            // 流水号
            String tranStan = JDomUtils.getChildText(rowElm, "tranStan");
            // 付款方账号
            String payAccount = JDomUtils.getChildText(rowElm, "payAccount");
            // 付款人
            String payAccountName = JDomUtils.getChildText(rowElm, "payAccountName");
            // 开户节点名称(付款方开户行)
            String openNodeName = JDomUtils.getChildText(rowElm, "openNodeName");
            // 收款方账号
            String recAccount = JDomUtils.getChildText(rowElm, "recAccount");
            // 收款方明细户名
            String recAccountName = JDomUtils.getChildText(rowElm, "recAccountName");
            // 收款方开户行
            String recAccountOpenBank = JDomUtils.getChildText(rowElm, "recAccountOpenBank");
            // 付款金额
            String payAmount = JDomUtils.getChildText(rowElm, "payAmount");
            // 附言
            String remark = JDomUtils.getChildText(rowElm, "sPostS");
            // 发生额摘要
            String payUse = JDomUtils.getChildText(rowElm, "payUse");
            // 指令提交时间
            String orderSubmitTime = JDomUtils.getChildText(rowElm, "orderSubmitTime");
            // 组装 DetailInfo
            DetailInfo detail = new DetailInfo();
            detail.setReceiptNo(retNo);
            // A row whose payer account equals the queried account is outgoing, with the payer as
            // the own side. Any other row is incoming, with the payee as the own side. In both
            // cases the other amount is zero.
            if (Objects.equals(acnt.getAccNo(), payAccount)) {
                // 付款
                detail.setDebitAmount(new BigDecimal(payAmount));
                detail.setCreditAmount(BigDecimal.ZERO);
                detail.setAccNo(payAccount);
                detail.setAccName(payAccountName);
                detail.setBankName(openNodeName);
                detail.setOppAccNo(recAccount);
                detail.setOppAccName(recAccountName);
                detail.setOppBankName(recAccountOpenBank);
            } else {
                // 收款
                detail.setCreditAmount(new BigDecimal(payAmount));
                detail.setDebitAmount(BigDecimal.ZERO);
                detail.setAccNo(recAccount);
                detail.setAccName(recAccountName);
                detail.setBankName(recAccountOpenBank);
                detail.setOppAccNo(payAccount);
                detail.setOppAccName(payAccountName);
                detail.setOppBankName(openNodeName);
            }
            // 记账日期或者交易日期
            if (EBGStringUtils.isNotEmpty(orderSubmitTime) && orderSubmitTime.length() >= 8) {
                // Only the first eight characters are read as yyyyMMdd, so a longer timestamp
                // yields just its date. Shorter or empty values leave the date unset.
                detail.setTransDate(
                        LocalDate.parse(orderSubmitTime.substring(0, 8), DateTimeFormatter.ofPattern("yyyyMMdd")));
            }
            detail.setExplanation(remark);
            detail.setUseCN(payUse);
            // 银行流水号
            detail.setBizRefNo(tranStan);
            // The whole row element is also serialized through MatchRule into the detail's JSON,
            // so fields not mapped above are still carried along.
            String otherDetailInfo = MatchRule.getInstance().getDetailJsonWithStructuredData(rowElm);
            detail.setJson(otherDetailInfo);
            // 添加到列表
            details.add(detail);
        }
        return new EBBankDetailResponse(details);
    }
    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return GXNXCMPConstants.RECEIPT_CODE;
    }

    @Override
    public String getBizDesc() {

        return ResManager.loadKDString("电子回单查询", "DetailImpl_3", "ebg-receipt-banks-gxnx-cmp", new Object[0]);
    }

    @Override
    public List<DetailInfo> queryTransDetail(String accNo, LocalDate startDate, LocalDate endDate) {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        BankHeader head = new BankHeader();
        head.setAcnt(acnt);
        BankDetailRequest request = new BankDetailRequest();
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setHeader(head);
        // Resetting the cursor to "0" and the flag to false makes each call start from the first
        // page, whatever a previous query left behind.
        this.setCurrentPage("0");

        boolean lastPage = false;
        List<DetailInfo> allDetailInfo = new ArrayList<>(1);
        this.setLastPage(false);
        // The loop ends only once isLastPage returns true, which parse sets when the next start
        // exceeds the total.
        while (!lastPage) {
            EBBankDetailResponse response = doBiz(request);
            List<DetailInfo> receiveItems = response.getDetails();
            if (Objects.nonNull(response) && Objects.nonNull(receiveItems)) {
                allDetailInfo.addAll(receiveItems);
            }
            lastPage = this.isLastPage();
        }
        return allDetailInfo;
    }

}
