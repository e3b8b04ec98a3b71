package com.galneza.module.init;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dordavex.blend.common.InitListener;
import com.galneza.config.SdkConfig;
import com.galneza.network.BaseUrlManager;
import com.galneza.network.InitRequest;
import com.galneza.payment.params.RequestParams;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog2;
import com.galneza.wight.LoadingDialogBuilder2;

import java.util.HashMap;

/**
 * 初始化SDK
 */
public class SdkInitializer {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 回调监听接口
     */
    InitListener listener;

    private int authState;
    private String channel;

    private LoadingDialog2 progressDialog = null;

    /**
     * The channelId argument is stored here but initConfig then overwrites it with the channel
     * read from CommonUtils.getChannel, so the request sends that channel.
     */
    public SdkInitializer(Context context, String channelId, InitListener listener) {
        this.context = context;
        this.channel = channelId;
        this.listener = listener;
        initConfig(context);
    }

    /**
     * Runs once from the constructor. It sets the domain, channel code and loaded user state
     * before any request is sent.
     */
    private void initConfig(Context context) {
        channel = CommonUtils.getChannel(context);
        String domain = "";
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(
                            context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Reads the "markname" meta-data entry. If the package lookup fails, domain stays an
            // empty string and that value is still passed on.
            domain = info.metaData.getString("markname");
        } catch (PackageManager.NameNotFoundException e) {
        }

        // The domain is registered under SdkConfig.appId, the same key that start() passes to the
        // init request.
        BaseUrlManager.getInstance().setDomain(SdkConfig.appId, domain);
        SdkConfig.channelCode = channel;
        UserManager.getInstance().load(context);
        if (UserManager.getInstance().isLoggedIn()) {
            authState = 0;
        }
    }

    /**
     * Sends the init call asynchronously. InitCallback receives no key (null) and handles
     * every outcome, including closing the progress dialog.
     */
    private void sendRequest(Context context, int appId, String appKey,
                             String channel, int authState) {
        HashMap params = RequestParams.buildAutoRegParams(context,
                appId, channel, authState);
        InitRequest.getInstance()
                .requestInit("" + appId, appKey, params)
                .enqueue(new InitCallback(this, appKey, null, context));
    }

    /**
     * This dialog cannot be cancelled, so the user must pick retry, which calls start() again, or
     * give up, which reports fail to the listener.
     */
    void showErrorDialog(String s) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(s)
                .setCancelable(false)
                .setPositiveButton("重试一次", new RetryClickListener(this))
                .setNegativeButton("不了", new FailClickListener(this))
                .create()
                .show();
    }

    /**
     * The loading dialog is built only once and reused, so a retry shows the same instance again
     * instead of stacking a new one.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialogBuilder2(context)
                    .setStyle(ResourceUtils.getResId(context, "Sj_MyDialog", "style"))
                    .setClickable(false)
                    .setShowCancelButton(false)
                    .setMessage("正在初始化...")
                    .setListener(new LoadingCancelListener(this))
                    .build();
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call more than once; InitCallback calls it from both onSuccess and onFinish.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Public entry point, also reused by the retry button. Each call sends a fresh request with
     * the current channel and authState.
     */
    public void start() {
        showProgressDialog();
        sendRequest(context, SdkConfig.appId, SdkConfig.appKey,
                channel, authState);
    }

}
