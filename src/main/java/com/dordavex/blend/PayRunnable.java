/*
 * Runs on the main thread for an order whose RhId matches the current adapter. It gives that
 * adapter's pay adapter the order's extra data, the game's payment info and the stored role info,
 * and PayListenerImpl receives the outcome.
 */
package com.dordavex.blend;

import android.app.Activity;
import android.content.Context;

import com.dordavex.rh.model.PayOrderInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;

class PayRunnable implements Runnable {
    final BlendCallbackImpl outer;
    final Context context;
    final PayOrderInfo payResult;
    final SjyxPaymentInfo info;

    PayRunnable(BlendCallbackImpl outer, Context context, PayOrderInfo payResult, SjyxPaymentInfo info) {
        this.outer = outer;
        this.context = context;
        this.payResult = payResult;
        this.info = info;
    }
    @Override
    public void run() {
        // The cast needs the context passed to onPay to be an Activity.
        outer.blend.currentAdapter.getIPayAdapter().pay((Activity) context,
                payResult.getExtra(), info, outer.blend.roleInfo, new PayListenerImpl(this));
    }
}
