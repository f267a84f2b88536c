/*
 * Builds receipt records for one account and date range from transaction details instead of from a
 * bank receipt message, so pack and parse return null and queryReceipt does all the work. Each
 * detail fetched through ReceiptDetailImpl becomes a ReceiptInfo. Its JSON gains the counterparty
 * account, and MatchRule derives its receipt number from that JSON. A counter suffix keeps
 * repeated numbers apart within one query. match decides per request whether this class serves it,
 * using the bank login's asynchronous-download switch and the calling client name.
 */
package kd.ebg.receipt.banks.gxnx.cmp.service.receipt;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.gxnx.cmp.service.receipt.detail.ReceiptDetailImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IReceipt;
import kd.ebg.receipt.business.receipt.bank.ReceiptInfo;
import kd.ebg.receipt.business.receipt.bank.ReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.ReceiptResponseEB;
import kd.ebg.receipt.common.framework.match.MatchRule;
import kd.ebg.receipt.common.framework.receipt.bank.BankLoginReceiptProperties;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.model.DetailInfo;

public class ReceiptImpl extends AbstractReceiptImpl implements IReceipt {

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public String pack(ReceiptRequest receiptRequest) {
        return null;
    }

    @Override
    public ReceiptResponseEB queryReceipt(ReceiptRequest request) {
        List<ReceiptInfo> receiptInfos = new ArrayList<>();
        ReceiptResponseEB receiptResponse = new ReceiptResponseEB();
        String accNo = request.getAcnt().getAccNo();
        LocalDate startDate = request.getStartDate();
        LocalDate endDate = request.getEndDate();

        // Counts repeats of each derived receipt number. It is local to this call, so suffixes
        // restart at every query.
        Map<String, Integer> countMap = Maps.newHashMapWithExpectedSize(1);
        ReceiptDetailImpl detail = new ReceiptDetailImpl();
        List<DetailInfo> detailInfos = detail.queryTransDetail(accNo, startDate, endDate);

        // With no details, the response goes back with no receipt list and no flags set.
        if (detailInfos != null && detailInfos.size() > 0) {
            for (int i = 0; i < detailInfos.size(); i++) {
                DetailInfo detailInfo = detailInfos.get(i);
                ReceiptInfo info = new ReceiptInfo();
                info.setAccNo(detailInfo.getAccNo());
                info.setAccName(detailInfo.getAccName());
                info.setBankName(detailInfo.getBankName());
                info.setDebitAmount(detailInfo.getDebitAmount().toString());
                info.setCreditAmount(detailInfo.getCreditAmount().toString());
                info.setOppAccNo(detailInfo.getOppAccNo());
                info.setOppAccName(detailInfo.getOppAccName());
                info.setOppBankName(detailInfo.getOppBankName());
                if (detailInfo.getTransDate() != null) {
                    info.setTransDate(LocalDateUtil.formatDate(detailInfo.getTransDate()));
                }
                info.setExplanation(detailInfo.getExplanation());
                info.setRemark(detailInfo.getUseCn());
                info.setEbillKey(detailInfo.getReceiptNo());
                info.setTranSerialNo(detailInfo.getBizRefNo());
                // Amount is the credit amount when that is positive, otherwise the debit amount.
                // For example, credit 0 and debit 150.00 give amount "150.00".
                if (detailInfo.getCreditAmount().compareTo(BigDecimal.ZERO) > 0) {
                    info.setAmount(detailInfo.getCreditAmount().toString());
                } else {
                    info.setAmount(detailInfo.getDebitAmount().toString());
                }
                String jsonStr = detailInfo.getJson();
                //补充对方账号
                JSONObject jsonObject = JSONObject.parseObject(jsonStr);
                // Adds the counterparty account to the JSON so the "oppAccNo" field in the
                // detail-number rule can be found by MatchRule.
                jsonObject.put("oppAccNo", detailInfo.getOppAccNo());
                jsonStr = jsonObject.toJSONString();
                info.setJson(jsonStr);
                // The match number is derived from the request account, the formatted transaction
                // date and the enriched JSON.
                String receiptNo = MatchRule.getInstance().getReceiptMatchNo(request.getAcnt().getAccNo(), info.getTransDate(), jsonStr);
                // The first occurrence is stored with count 0 and keeps the bare number. The
                // second becomes "number-0001" and the third "number-0002", because the count is
                // raised before formatting to four digits.
                if (countMap.containsKey(receiptNo)) {
                    int count = countMap.get(receiptNo) +1;
                    countMap.put(receiptNo, count);

                    receiptNo = receiptNo + "-" + String.format("%04d", count);
                } else {
                    countMap.put(receiptNo, 0);
                }
                info.setReceiptNo(receiptNo);

                receiptInfos.add(info);
            }

            // These flags are set only when at least one receipt was built.
            receiptResponse.setFileFlag(0);
            receiptResponse.setCompleteFlag(0);
            receiptResponse.setReceiptInfos(receiptInfos);
        }
        return receiptResponse;
    }

    @Override
    public ReceiptResponseEB parse(ReceiptRequest receiptRequest, String content) {
        return null;
    }

    @Override
    public boolean match(ReceiptRequest request) {
        if (request.getHeader() != null) {
            String bankLoginId = request.getHeader().getBankLoginID();
            // Loads the receipt properties of the bank login that sent the request, including the
            // switch declared in GxrcuMetaDataImpl.
            BankLoginReceiptProperties bankLoginReceiptProperties = (BankLoginReceiptProperties) EBConfigBuilder.getInstance().buildConfig(BankLoginReceiptProperties.class, bankLoginId);
            // When asynchronous download is off, every request with a header is handled here,
            // whatever client sent it.
            if (Objects.equals(bankLoginReceiptProperties.getIsNSyncDownloadReceipt(), "off")) {
                return true;
            }
            // 非系统回单接口发起的请求不由本实现处理
            if (!Objects.equals(request.getHeader().getClientName(), "SYSTEM_RECEIPT_API")) {
                return false;
            }
            return true;
        }
        // Requests without a header are never handled by this class.
        return false;
    }
}
