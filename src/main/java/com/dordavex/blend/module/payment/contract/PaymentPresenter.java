/*
 * Presenter side for the channel chooser, which calls loadPayChannels and then waits for showItems
 * or showError.
 */
package com.dordavex.blend.module.payment.contract;

import android.content.Context;

import com.dordavex.blend.common.PaymentInfo;
import com.dordavex.blend.module.StateListener;

public interface PaymentPresenter extends StateListener {
    void loadPayChannels(Context context, PaymentInfo payment);
}
