// Stand-in for the EBG platform's BankLoginReceiptProperties.
package kd.ebg.receipt.common.framework.receipt.bank;

public class BankLoginReceiptProperties {
    private String isNSyncDownloadReceipt;

    public String getIsNSyncDownloadReceipt() {
        return isNSyncDownloadReceipt;
    }
}
