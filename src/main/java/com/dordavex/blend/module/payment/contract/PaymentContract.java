/*
 * View side of pay-channel loading: the chooser screen receives either the loaded channel list or
 * an error message through it.
 */
package com.dordavex.blend.module.payment.contract;

import com.dordavex.blend.api.dao.PayChannel;
import com.dordavex.blend.module.ResultListener;

import java.util.List;

public interface PaymentContract extends ResultListener<PaymentPresenter> {
    void showItems(String main, List<PayChannel> items);

    void showError(String message);
}
