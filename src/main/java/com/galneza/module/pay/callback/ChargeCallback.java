/*
 * Callback a channel page calls to ask for the channel list, with a type code, channel data and
 * the payment.
 */
package com.galneza.module.pay.callback;

import android.content.Context;

import com.galneza.common.PaymentInfo;

public interface ChargeCallback extends com.galneza.module.PayCallback {

    void onChargeStart(Context context,String type, String channelData, PaymentInfo info);
}
