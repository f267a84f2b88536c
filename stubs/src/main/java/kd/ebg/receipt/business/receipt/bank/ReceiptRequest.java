// Stand-in for the EBG platform's ReceiptRequest.
package kd.ebg.receipt.business.receipt.bank;

import kd.ebg.receipt.business.detail.bank.BankDetailRequest;

public class ReceiptRequest extends BankDetailRequest {
}
