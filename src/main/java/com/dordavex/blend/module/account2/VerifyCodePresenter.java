/*
 * Runs three user-name requests through one PayApi built in the constructor. openLogin fetches
 * security questions, openLoginWithAccount sends the name with a phone, and
 * openLoginWithCredentials sends a question, its answer and a new password. Each request signs its
 * parameters with AppConfig.appKey and a fresh timestamp, runs on an IO thread and reports on the
 * main thread through VerifyCodeSubscriber, RegisterSubscriber or BindSubscriber, all of which
 * call the view field. All requests share one CompositeSubscription that onStop clears.
 */
package com.dordavex.blend.module.account2;

import android.content.Context;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.account.view.AccountPagePresenter;
import com.dordavex.blend.module.account.view.AccountPageView;
import com.dordavex.blend.api.ApiUrl;
import com.dordavex.blend.api2.PayApi;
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

public class VerifyCodePresenter implements AccountPageView {

    private Subscription subscription;
    private CompositeSubscription subscriptions;
    AccountPagePresenter view;
    /**
     * Built once here and shared by the three request methods.
     */
    PayApi api;

    public VerifyCodePresenter(AccountPagePresenter view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
        api = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY).create(PayApi.class);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void openLogin(Context context, String userName) {
        HashMap<String, Object> params = RequestParams.userParams(context, AppConfig.appId, userName);
        String timestamp = VersionUtils.getTimestamp();
        String signature = SignUtils.signParams(params, AppConfig.appKey, timestamp);
        // Fetches from URL index 7, and unlike the other two calls, the fourth argument here is
        // "0". userName goes to the subscriber because the view receives it together with the
        // questions.
        this.subscription = api.requestSecurityQuestions(ApiUrl.getInstance().getUrl(7), String.valueOf(AppConfig.appId), "1", signature, "0", "0", "8.1", timestamp, "11", "demoplay")
                .subscribeOn(Schedulers.io())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyCodeSubscriber(this, userName));
        subscriptions.add(this.subscription);
    }

    @Override
    public void openLoginWithAccount(Context context, String userName, String phone) {
        HashMap<String, Object> params = RequestParams.userMobileParams(context, AppConfig.appId, userName, phone);
        String timestamp = VersionUtils.getTimestamp();
        String signature = SignUtils.signParams(params, AppConfig.appKey, timestamp);
        // Posts to URL index 6. RegisterSubscriber reports the server message on either outcome.
        this.subscription = api.requestFindPassword(ApiUrl.getInstance().getUrl(6), String.valueOf(AppConfig.appId), "1", signature, "1", "0", "8.1", timestamp, "11", "demoplay")
                .subscribeOn(Schedulers.io())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterSubscriber(this));
        subscriptions.add(subscription);
    }

    @Override
    public void openLoginWithCredentials(Context context, String userName, String question, String answer, String newPassword) {
        // The parameters include the question, answer and new password, so the signature covers
        // all of them.
        HashMap<String, Object> params = RequestParams.securityAnswerParams(context, AppConfig.appId, userName, question, answer, newPassword);
        String timestamp = VersionUtils.getTimestamp();
        String signature = SignUtils.signParams(params, AppConfig.appKey, timestamp);
        // Posts to URL index 8. BindSubscriber handles the reply exactly as RegisterSubscriber
        // does.
        this.subscription = api.requestAnswerChangePassword(ApiUrl.getInstance().getUrl(8), String.valueOf(AppConfig.appId), "1", signature, "1", "0", "8.1", timestamp, "11", "demoplay")
                .subscribeOn(Schedulers.io())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindSubscriber(this));
        subscriptions.add(subscription);
    }

    @Override
    public void onStop() {
        // Cancels every pending request and keeps the composite usable for later calls.
        subscriptions.clear();
    }
}
