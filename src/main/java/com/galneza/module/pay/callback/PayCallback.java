/*
 * Three ways to start a payment: with a prepared PayConfig order, with only the payment info, or
 * with a channel code and a parameter string.
 */
package com.galneza.module.pay.callback;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.data.PayConfig;

public interface PayCallback extends com.galneza.module.PayCallback {

    void onStartWithOrder(Context context,  PayConfig payInfo, PaymentInfo info);

    void onStart(Context context, PaymentInfo info);

    void onStartWithParams(Context context, String channelCode, String params, PaymentInfo info);

}
