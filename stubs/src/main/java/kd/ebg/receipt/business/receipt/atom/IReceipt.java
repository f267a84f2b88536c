// Stand-in for the EBG platform's IReceipt.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.receipt.bank.ReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.ReceiptResponseEB;

public interface IReceipt extends IBankService {

    String pack(ReceiptRequest receiptRequest);

    ReceiptResponseEB queryReceipt(ReceiptRequest request);

    ReceiptResponseEB parse(ReceiptRequest receiptRequest, String content);

    boolean match(ReceiptRequest request);
}
