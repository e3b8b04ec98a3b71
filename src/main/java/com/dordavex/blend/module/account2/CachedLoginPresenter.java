/*
 * Drives a login for the account AccountManager holds as current. onStart reads that account and
 * hands its name and password to the view. openVerify signs a login request, runs it on an IO
 * thread and delivers the reply on the main thread through CachedLoginSubscriber, which reports to
 * the view field. Requests are tracked in one CompositeSubscription so that onStop cancels all of
 * them, while close cancels only the latest.
 */
package com.dordavex.blend.module.account2;

import android.content.Context;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.account.view.ForgotPasswordPresenter;
import com.dordavex.blend.module.account.view.ForgotPasswordView;
import com.dordavex.blend.api.ApiUrl;
import com.dordavex.blend.api2.RealNameApi2;
import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.network.RetrofitManager;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.api.network.util.SignUtils;
import com.dordavex.blend.request.params.RequestParams;
import com.dordavex.blend.account.Account;
import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.utils.VersionUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CachedLoginPresenter implements ForgotPasswordView {

    private Subscriber<BaseData<LoginData>> subscriber;
    Subscription subscription;
    ForgotPasswordPresenter view;
    private CompositeSubscription subscriptions;
    private Account cachedLogin;

    public CachedLoginPresenter(ForgotPasswordPresenter view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {
        // With no current account (null), nothing reaches the view; otherwise its stored name and
        // password go to onVerifyCode.
        cachedLogin = AccountManager.getInstance().getCurrentAccount();
        if (cachedLogin != null) {
            view.onVerifyCode(cachedLogin.account, cachedLogin.password);
        }
    }

    @Override
    public void openVerify(Context context, String userName, String password)   {
        HashMap<String, Object> params = RequestParams.loginParams(context, AppConfig.appId, userName,
                password, AppConfig.channelId);
        String timestamp= VersionUtils.getTimestamp();
        // The signature covers the login parameters and this timestamp, keyed with
        // AppConfig.appKey, and the same timestamp is sent with the request.
        String signature=SignUtils.signParams(params,AppConfig.appKey,timestamp);
        RealNameApi2 infoSource = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY).create(RealNameApi2.class);
        // Posts to the URL ApiUrl gives for index 2. debounce passes an item only if no other
        // follows within 1000 ms, delay holds each item back 1500 ms, and observeOn moves delivery
        // to the main thread so the subscriber can touch the view.
        this.subscription = infoSource.requestLogin(ApiUrl.getInstance().getUrl(2), String.valueOf(AppConfig.appId), "1", signature, "1", "0", "8.1", timestamp, "11", "demoplay")
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .delay(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CachedLoginSubscriber(this));
        // Tracking the request here is what lets onStop cancel it.
        subscriptions.add(this.subscription);

    }

    @Override
    public void onStop() {
        // clear unsubscribes every tracked request and leaves the composite usable for later
        // openVerify calls.
        subscriptions.clear();
    }

    @Override
    public void close() {
        // Only the request stored last in subscription is unsubscribed and removed; an earlier one
        // still running stays tracked until onStop.
        subscriptions.remove(subscription);
    }
}
