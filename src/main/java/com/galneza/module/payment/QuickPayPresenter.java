/*
 * Asks the server how to settle an existing bill and reports the answer to a PayStatusListener.
 * onPaymentInfo builds parameters from the app id, the bill number and the uid. It sends them
 * through PayRequest.anewPay and routes the reply to QuickPaySubscriber. The last call is kept so
 * onFailure can cancel it.
 */
package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.d.retrofit.CallWrapper;
import com.galneza.d.retrofit.RetrofitProvider;
import com.galneza.module.pay.callback.PayStatusListener;
import com.galneza.module.pay.callback.PaymentInfoListener;
import com.galneza.net.api.ServiceApi;
import com.galneza.network.PayRequest;
import com.galneza.payment.params.RequestParams;

import java.util.HashMap;

public class QuickPayPresenter implements PaymentInfoListener {
    ServiceApi api;
    PayStatusListener view;
    private CallWrapper request;

    public QuickPayPresenter(PayStatusListener view) {
        // The listener is linked to this presenter before the view field is assigned.
        view.setPresenter(this);
        this.view = view;
        api = RetrofitProvider.getInstance().getRetrofit(1).create(ServiceApi.class);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onPaymentInfo(PaymentInfo paymentInfo) {
        // Only the app id, the bill number and the uid are sent; the amount and the coupon are
        // not.
        HashMap<String, Object> params = RequestParams.buildBillParams(paymentInfo.getAppId(), paymentInfo.getBillNo(),
                paymentInfo.getUid());
        request = PayRequest.getInstance().anewPay(paymentInfo.getUid(), paymentInfo.getAppId() + "",
                paymentInfo.getAppKey(), params);
        request.enqueue(new QuickPaySubscriber(this, paymentInfo.getAppKey(), SdkConfig.encryptToken));
    }

    @Override
    public void onFailure() {
        // Nothing happens if no request has been sent yet.
        if (request != null) {
            request.cancel();
        }
    }
}
