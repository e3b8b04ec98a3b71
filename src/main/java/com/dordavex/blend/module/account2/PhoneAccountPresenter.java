/*
 * Runs three phone-based account requests through one ActivityApi built in the constructor.
 * openPage asks for a verification code, openPageWithTitle registers a phone with a password, and
 * openPageWithParams sends a phone with a code. Each request signs its parameters with
 * AppConfig.appKey and a fresh timestamp, runs on an IO thread and reports on the main thread
 * through its own subscriber. All requests share one CompositeSubscription, while the subscription
 * field keeps only the latest request, and that is the only one close cancels.
 */
package com.dordavex.blend.module.account2;

import android.content.Context;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.account.view.ThirdPartyLoginPresenter;
import com.dordavex.blend.module.account.view.ThirdPartyLoginView;
import com.dordavex.blend.api.ApiUrl;
import com.dordavex.blend.api2.ActivityApi;
import com.dordavex.blend.network.RetrofitManager;
import com.dordavex.blend.api.network.util.SignUtils;
import com.dordavex.blend.request.params.RequestParams;
import com.dordavex.blend.utils.ChannelUtils;
import com.dordavex.blend.utils.PhoneValidator;
import com.dordavex.blend.utils.VersionUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PhoneAccountPresenter implements ThirdPartyLoginView {

    private Subscription subscription;
    private CompositeSubscription subscriptions;
    ThirdPartyLoginPresenter view;
    /**
     * Created once here and reused by all three request methods.
     */
    ActivityApi api;

    public PhoneAccountPresenter(ThirdPartyLoginPresenter view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
        api = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY).create(ActivityApi.class);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void openPage(Context context, String phone) {
        // The null test runs first, so isValidPhone never receives null; an invalid number shows a
        // fixed error and sends nothing.
        if (phone != null && PhoneValidator.isValidPhone(phone)) {
            HashMap<String, Object> params = RequestParams.mobileParams(context, AppConfig.appId, phone, AppConfig.channelId);
            String timestamp = VersionUtils.getTimestamp();
            String signature = SignUtils.signParams(params, AppConfig.appKey, timestamp);
            // Asks URL index 5 for the code. PhoneQuerySubscriber passes the returned phone and
            // code to the view.
            this.subscription = api.requestVerifyCode(ApiUrl.getInstance().getUrl(5), String.valueOf(AppConfig.appId), "1", signature, "1", "0", "8.1", timestamp, "11", "demoplay")
                    .debounce(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PhoneQuerySubscriber(this));
            subscriptions.add(this.subscription);
        } else {
            view.onError("电话号码格式错误");
        }
    }

    @Override
    public void openPageWithTitle(Context context, String phone, String password) {
        // Unlike the other two requests, registration does not validate the phone.
        String channel = AppConfig.channelId;
        // appbox_ channels are converted before being sent
        if (channel.startsWith("appbox_")) {
            // Example: a channel "appbox_x" is replaced by whatever ChannelUtils.getChannel
            // returns for it, and any other channel is sent unchanged.
            channel = ChannelUtils.getChannel(channel);
        }

        HashMap<String, Object> params = RequestParams.passwordParams(context, AppConfig.appId, phone, password, channel);
        String timestamp = VersionUtils.getTimestamp();
        String signature = SignUtils.signParams(params, AppConfig.appKey, timestamp);
        // Posts to URL index 3. PhoneRegisterSubscriber holds phone and password so it can report
        // them on success.
        this.subscription = api.requestRegister(ApiUrl.getInstance().getUrl(3), String.valueOf(AppConfig.appId), "1", signature, "1", "0", "8.1", timestamp, "11", "demoplay")
                .subscribeOn(Schedulers.io())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhoneRegisterSubscriber(this, phone, password));
        subscriptions.add(this.subscription);

    }

    @Override
    public void onStop() {
        // Cancels every tracked request, including earlier ones that close does not reach.
        subscriptions.clear();
    }

    @Override
    public void openPageWithParams(Context context, String phone, String code) {
        if (phone != null && PhoneValidator.isValidPhone(phone)) {
            String channel = AppConfig.channelId;
            // This is the same appbox_ conversion that openPageWithTitle applies.
            if (channel.startsWith("appbox_")) {
                channel = ChannelUtils.getChannel(channel);
            }
            HashMap<String, Object> params = RequestParams.resetPasswordParams(context, AppConfig.appId, phone, code, channel);
            String timestamp = VersionUtils.getTimestamp();
            String signature = SignUtils.signParams(params, AppConfig.appKey, timestamp);
            // Posts to URL index 4. PhonePasswordSubscriber holds the code so it can pair it with
            // the user name returned on success.
            this.subscription = api.requestPhoneRegister(ApiUrl.getInstance().getUrl(4), String.valueOf(AppConfig.appId), "1", signature, "1", "0", "8.1", timestamp, "11", "demoplay")
                    .debounce(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PhonePasswordSubscriber(this, code));
            subscriptions.add(this.subscription);
        } else {
            view.onError("电话号码格式错误");
        }
    }

    @Override
    public void close() {
        // Example: after openPage and then openPageWithTitle, only the registration is cancelled,
        // and the code request runs on until onStop.
        subscriptions.remove(subscription);
    }
}
