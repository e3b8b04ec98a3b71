/*
 * PayWebFragment calls this with its payment to request the pay page.
 */
package com.galneza.module.pay.callback;

import com.galneza.common.PaymentInfo;

public interface PaymentInfoListener extends com.galneza.module.PayCallback {

    void onPaymentInfo(PaymentInfo info);

}
