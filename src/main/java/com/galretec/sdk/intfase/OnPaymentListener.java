/*
 * Payment outcome: paymentSuccess with a message, or paymentError with an error string.
 */
package com.galretec.sdk.intfase;

public interface OnPaymentListener {
    void paymentSuccess(String msg);
    void paymentError(String error);
}
