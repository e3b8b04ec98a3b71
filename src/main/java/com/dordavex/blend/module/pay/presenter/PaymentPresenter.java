/*
 * Loads the list of pay channels for a PaymentInfo and passes the result to a ListSubscriber,
 * which updates the PaymentContract view. The constructor must run first: it attaches the
 * presenter to the view and creates the API client and the subscription set that loadPayChannels
 * uses. onStop cancels any request still in flight.
 */
package com.dordavex.blend.module.pay.presenter;

import android.content.Context;

import com.dordavex.blend.common.PaymentInfo;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.api.ApiUrl;
import com.dordavex.blend.api2.GameApi;
import com.dordavex.blend.api.network.util.SignUtils;
import com.dordavex.blend.network.RetrofitManager;
import com.dordavex.blend.request.params.RequestParams;

import com.dordavex.blend.module.payment.contract.PaymentContract;
import com.dordavex.blend.utils.RHUtils;
import com.dordavex.blend.utils.VersionUtils;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * desc ：获取充值方式
 */

public class PaymentPresenter implements com.dordavex.blend.module.payment.contract.PaymentPresenter {

    CompositeSubscription subscriptions;

    GameApi dataSource;
    /**
     * Package-visible so ListSubscriber can reach the view through presenter.view.
     */
    PaymentContract view;

    Subscription loadSubscription;

    public PaymentPresenter(PaymentContract view) {
        this.view = view;
        this.view.setPresenter(this);

        dataSource = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY).create(GameApi.class);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void loadPayChannels(Context context, PaymentInfo paymentInfo) {
        // The signature covers parameters built from the app id and uid, keyed with the app's key
        // and the fixed sign key.
        String sign = SignUtils.signParams(
                RequestParams.transpayParams(context, paymentInfo.getAppId(), paymentInfo.getUid()), paymentInfo.getAppKey(), AppConfig.SIGN_KEY);

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because ListSubscriber touches the view. debounce holds an item until 1000 ms pass with
        // no newer one.
        loadSubscription = dataSource.requestPayChannels(ApiUrl.getInstance().getUrl(35),
                String.valueOf(paymentInfo.getAppId()), "1", sign, "1", "0",
                "8.1", paymentInfo.getUid(), "dordavex", String.valueOf(RHUtils.getMetaData(context, "rhappid", 0)),
                RHUtils.getMetaData(context, "rhsdk", ""), "1", VersionUtils.getVersionName(context))
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber(this));

        // Registering the subscription lets onStop cancel it.
        subscriptions.add(loadSubscription);
    }

}
