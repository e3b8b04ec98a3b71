/*
 * Sends a signed login for the app a LoginInfo describes and hands the reply to LoginSubscriber,
 * which reports to the view field. The request runs on an IO thread, reaches the subscriber on the
 * main thread and is tracked in a CompositeSubscription that onStop clears.
 */
package com.dordavex.blend.module.account2;

import android.content.Context;

import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.account.view.PhoneLoginPresenter;
import com.dordavex.blend.module.account.view.PhoneLoginView;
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

public class LoginPresenter implements PhoneLoginView {

    PhoneLoginPresenter view;
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    public LoginPresenter(PhoneLoginPresenter view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void login(Context context, LoginInfo info, String account, String password) {
        // The app id comes from info, but the channel is always AppConfig.channelId, unlike
        // QuickLoginPresenter, which uses info.getAgent().
        HashMap<String, Object> params = RequestParams.loginParams(context, info.getAppid(), account,
                password, AppConfig.channelId);
        String timestamp = VersionUtils.getTimestamp();
        // Signed with info's app key and the same timestamp that is sent with the request below.
        String signature = SignUtils.signParams(params, info.getAppkey(), timestamp);

        RealNameApi2 infoSource = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY).create(RealNameApi2.class);
        // Posts to URL index 2. debounce passes an item only if no other arrives within 1000 ms,
        // and delay then holds it back 1500 ms before it is handed to the main thread.
        this.subscription = infoSource.requestLogin(ApiUrl.getInstance().getUrl(2), String.valueOf(info.getAppid()), "1", signature, "1", "0", "8.1", timestamp, "11", "demoplay")
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .delay(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginSubscriber(this));
        subscriptions.add(this.subscription);
    }

    @Override
    public void onStop() {
        // Unsubscribes pending logins; the composite stays usable for later login calls.
        subscriptions.clear();
    }
}
