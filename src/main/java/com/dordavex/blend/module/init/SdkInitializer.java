/*
 * Prepares and starts the SDK init request. The constructor reads the channel from VersionUtils,
 * which replaces the channel argument. It also reads the "markname" manifest metadata, sets the
 * API subdomain and channel id, loads saved accounts and picks the mode. start() shows a loading
 * dialog and sends a signed request. InitObserver handles the reply on the main thread and calls
 * hideLoading. The subscriptions and listener are shared with InitObserver, InitResultForwarder
 * and CancelClickListener, so start should run only after construction has finished.
 */
package com.dordavex.blend.module.init;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.api.ApiUrl;
import com.dordavex.blend.api.dao.InitData;
import com.dordavex.blend.network.ObservableUtils;
import com.dordavex.blend.network.RetrofitManager;
import com.dordavex.blend.api.network.util.SignUtils;
import com.dordavex.blend.request.params.RequestParams;
import com.dordavex.blend.api2.RegisterApi;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;
import com.dordavex.blend.wight.LoadingDialog2;
import com.dordavex.blend.wight.LoadingDialogBuilder2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SdkInitializer {
    /**
     * Holds the pending init request; CancelClickListener clears it, which unsubscribes without
     * making the composite unusable for a later start.
     */
    CompositeSubscription subscriptions = null;
    /**
     * May be null; every caller checks it before reporting fail or Success.
     */
    InitListener listener;
    private LoadingDialog2 loadingDialog = null;
    private Context context;
    private String channel;

    // 0 when a saved account exists, otherwise 1
    private int mode;

    /**
     * initConfig runs here, so the subdomain, channel id and accounts are ready before start sends
     * the request.
     */
    public SdkInitializer(Context context,String channel, InitListener listener) {
        this.context = context;
        this.channel = channel;
        this.listener = listener;
        subscriptions = new CompositeSubscription();
        initConfig(context);

    }

    private void initConfig(Context context) {
        channel = VersionUtils.getAgent(context);
        String markname = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Stays "" when the package lookup throws NameNotFoundException, and that value still
            // goes to setSubdomain.
            markname = applicationInfo.metaData.getString("markname");
        } catch (PackageManager.NameNotFoundException e) {

        }
        ApiUrl.getInstance().setSubdomain(AppConfig.appId, markname);
        AppConfig.channelId = channel;
        AccountManager.getInstance().init(context);
        if (AccountManager.getInstance().hasCurrentAccount()) {
            mode = 0;
        } else {
            mode = 1;
        }
    }


    /**
     * Builds the parameters from product id, channel and mode, then signs them with the app secret
     * and device id.
     */
    private void requestInit(Context context, int productId, String appSecret, String channel, int mode) {

        HashMap<String, Object> params = RequestParams.autoRegisterParams(context, productId, channel, mode);
        String deviceId = VersionUtils.getDeviceId();
        String sign = SignUtils.signParams(params, appSecret, deviceId);
        // The fixed arguments pass through unchanged. Debounce waits 1000 ms of quiet before it
        // emits, and the work runs on the io scheduler. ObservableUtils unwraps the result into
        // InitData, which is delivered on the main thread so InitObserver can touch dialogs.
        Subscription subscription = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY)
                .create(RegisterApi.class).requestInit(ApiUrl.getInstance().getUrl(1), String.valueOf(productId), "1", sign, "0", "0", "8.1", deviceId, "examplesdk")
                .debounce(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .flatMap(ObservableUtils.<InitData>resultToObservable()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InitObserver(this, context));
        // Registered so that cancel can stop the request through the shared composite.
        subscriptions.add(subscription);

    }

    private void showLoading() {
        if (loadingDialog == null) {
            // Built once and reused. It cannot be dismissed by back or outside touch, and no
            // cancel button is shown.
            loadingDialog = new LoadingDialogBuilder2(context).setTheme(ResourceUtils.getResourceId(context, "Sj_MyDialog", "style")).setCancelable(false).setShowCancel(false).setMessage("正在初始化...").setListener(new CancelClickListener(this)).build();
        }
        // An exception from show is printed and swallowed, so start still goes on to send the
        // request.
        try {
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the dialog was never built or is already hidden, so both the observer and
     * cancel may call it.
     */
    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Loading appears first, then the request uses AppConfig's app id and key with the channel and
     * mode set in initConfig.
     */
    public void start() {
        showLoading();
        requestInit(context, AppConfig.appId, AppConfig.appKey, channel, mode);
    }


}
