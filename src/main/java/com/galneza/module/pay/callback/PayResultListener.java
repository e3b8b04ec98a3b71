/*
 * PayWebViewFragment calls this with the chosen PayConfig and the payment to request the order's
 * pay page.
 */
package com.galneza.module.pay.callback;

import com.galneza.common.PaymentInfo;
import com.galneza.data.PayConfig;

public interface PayResultListener extends com.galneza.module.PayCallback {

    void onPayResult(PayConfig info, PaymentInfo paymentInfo);

}
