/*
 * Runnable that starts a payment through the SDK adapter's pay adapter. It passes the order's
 * extra JSON, the payment info, the SDK's role info, and a new PayCallbackAdapter that receives
 * the result.
 */
package com.dordavex.blend;

import android.app.Activity;
import android.content.Context;

import com.dordavex.rh.model.PayOrderInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;

class PayTask3 implements Runnable {

    final BlendCallbackImpl owner;
    final Context context;
    final PayOrderInfo orderInfo;
    final SjyxPaymentInfo paymentInfo;

    PayTask3(BlendCallbackImpl owner, Context context, PayOrderInfo orderInfo, SjyxPaymentInfo paymentInfo) {
        this.owner = owner;
        this.context = context;
        this.orderInfo = orderInfo;
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void run() {
        // The context must be an Activity, or the cast throws ClassCastException.
        this.owner.blend.sjAdapter.getIPayAdapter().pay((Activity) this.context, this.orderInfo.getExtra(), this.paymentInfo, this.owner.blend.roleInfo, new PayCallbackAdapter(this));
    }
}
