/*
 * Requests the list of payment channels to switch between, and reports the reply to a
 * ChargeListListener. onChargeStart builds the charge parameters, adds the switchover flag, and
 * sends them through PayRequest.getPayConfig. The reply goes to SwitchoverSubscriber. The last
 * call is kept so onFailure can cancel it.
 */
package com.galneza.module.payment;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.d.retrofit.CallWrapper;
import com.galneza.d.retrofit.DefaultRequestSigner;
import com.galneza.d.retrofit.ParamsBuilder;
import com.galneza.d.retrofit.RequestSigner;
import com.galneza.module.pay.callback.ChargeCallback;
import com.galneza.module.pay.callback.ChargeListListener;
import com.galneza.network.PayRequest;
import com.galneza.payment.params.RequestParams;

import java.util.HashMap;

public class SwitchoverPayPresenter implements ChargeCallback {
    RequestSigner api;
    ChargeListListener view;
    private CallWrapper request;

    public SwitchoverPayPresenter(ChargeListListener view) {
        this.view = view;
        this.view.setPresenter(this);

        api = ParamsBuilder.getInstance().createInstance(DefaultRequestSigner.class);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onChargeStart(Context context, String channelType, String channelSub,
                              PaymentInfo paymentInfo) {
        // These are the same charge parameters that PaymentListPresenter.onStartWithParams sends,
        // with the amount turned into a string.
        HashMap<String, Object> params = RequestParams.buildChargeParams(context, paymentInfo.getAppId(),
                paymentInfo.getAmount() + "", channelType, channelSub, paymentInfo.getUid());
        params.put("switchover", "1");//动态切换字段

        // It uses the same endpoint as the payment config list, but the reply is read as a list of
        // channels.
        request = PayRequest.getInstance().getPayConfig(paymentInfo.getUid(), paymentInfo.getAppId() + "",
                paymentInfo.getAppKey(), params);
        request.enqueue(new SwitchoverSubscriber(this, paymentInfo.getAppKey(), SdkConfig.encryptToken));
    }

    @Override
    public void onFailure() {
        // Only the most recent call is cancelled; nothing happens if none has been sent.
        if (request != null) {
            request.cancel();
        }
    }
}
