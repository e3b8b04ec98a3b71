/*
 * Handles an order that RhSdk marked unsuccessful: it shows the order's message as a toast and
 * sends "close" to loginListener, the same string PayListenerImpl sends for every outcome.
 */
package com.dordavex.blend;

import android.content.Context;
import android.widget.Toast;

import com.dordavex.rh.model.PayOrderInfo;

class PayCancelRunnable implements Runnable {

    final BlendCallbackImpl outer;
    final Context context;
    final PayOrderInfo payResult;

    PayCancelRunnable(BlendCallbackImpl outer, Context context, PayOrderInfo payResult) {
        this.outer = outer;
        this.context = context;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        Toast.makeText(context, payResult.getMsg(), Toast.LENGTH_SHORT).show();
        if (outer.blend.loginListener != null) {
            outer.blend.loginListener.onSuccess("close");
        }
    }
}
