// Stand-in for the EBG platform's AbstractReceiptImpl.
package kd.ebg.receipt.business.receipt.atom;

public abstract class AbstractReceiptImpl implements IReceipt {
}
