// Stand-in for the EBG platform's ReceiptResponseEB.
package kd.ebg.receipt.business.receipt.bank;

import com.google.common.collect.Lists;

import java.util.List;

public class ReceiptResponseEB {
    private List<ReceiptInfo> receiptInfos = Lists.newArrayList();

    public void setFileFlag(int fileFlag) {
    }

    public void setCompleteFlag(int completeFlag) {
    }

    public List<ReceiptInfo> getReceiptInfos() {
        return receiptInfos;
    }

    public void setReceiptInfos(List<ReceiptInfo> receiptInfos) {
        this.receiptInfos = receiptInfos;
    }
}
