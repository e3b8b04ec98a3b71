package com.galneza.module.pay.callback;

import com.galneza.module.ResultCallback;

/**
 * Results for a status request; the presenter gets a PaymentInfoListener back through setPresenter.
 */
public interface PayStatusListener extends ResultCallback<PaymentInfoListener> {

    void onStatusResult(String payWay, String data);

    void onStatusMessage(String msg);
}
