/*
 * Shared constants for this bank version.
 */
package kd.ebg.receipt.banks.gxnx.cmp.constant;

public interface GXNXCMPConstants {
    String BANK_VERSION = "GXNX_CMP";
    String RECEIPT_CODE = "CBE023";
    String BRANCH_ID_GX = "6100"; // 业务分行号
    int pageSize = 20;
}
