/*
 * paySuccess gets an order id and a float amount; payFail also gets a success flag and result
 * text.
 */
package com.galretec.sdk.intfase;

public interface IPayListener {
    void paySuccess(String orderId, float rmb);
    void payFail(String order, float amount, boolean success, String result);
}
