/*
 * Sends a signed login for a LoginInfo and delivers the reply through QuickLoginSubscriber to the
 * view field. The request runs on an IO thread, is held back 3000 ms, reaches the subscriber on
 * the main thread and is tracked in a CompositeSubscription that onStop clears.
 */
package com.dordavex.blend.module.account2;

import android.content.Context;

import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.module.account.view.RegisterPresenter;
import com.dordavex.blend.module.account.view.RegisterView;
import com.dordavex.blend.api.ApiUrl;
import com.dordavex.blend.api2.RealNameApi2;
import com.dordavex.blend.network.RetrofitManager;
import com.dordavex.blend.api.network.util.SignUtils;
import com.dordavex.blend.request.params.RequestParams;
import com.dordavex.blend.utils.VersionUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class QuickLoginPresenter implements RegisterView {

    RegisterPresenter view;
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    public QuickLoginPresenter(RegisterPresenter view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void login(Context context, LoginInfo info, String account, String password) {
        // The channel is info.getAgent() here, where LoginPresenter uses AppConfig.channelId.
        HashMap<String, Object> params = RequestParams.loginParams(context, info.getAppid(), account,
                password, info.getAgent());
        String timestamp = VersionUtils.getTimestamp();
        // Signed with info's app key and the same timestamp that is sent with the request.
        String signature = SignUtils.signParams(params, info.getAppkey(), timestamp);
        RealNameApi2 infoSource = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY).create(RealNameApi2.class);
        // This local variable, not the subscription field, holds the request, so the request is
        // reachable only through subscriptions.
        Subscription subscription = infoSource.requestLogin(ApiUrl.getInstance().getUrl(2), String.valueOf(info.getAppid()), "1", signature, "1", "0", "8.1", timestamp, "11", "demoplay")
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .delay(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuickLoginSubscriber(this));

        // Without this line, onStop could not cancel the login.
        subscriptions.add(subscription);
    }


    @Override
    public void onStop() {
        subscriptions.clear();
    }
}
