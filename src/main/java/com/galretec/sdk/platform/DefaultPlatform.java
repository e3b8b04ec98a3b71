/*
 * Default SdkBase plugin that SdkManager.init installs before any channel is chosen. init loads
 * app IDs from manifest metadata into Config2, asks the server for the fuse-open data, and
 * registers a shake listener that toggles the floating window. login picks a screen from the saved
 * accounts and Config2.userLogState. logout and role uploads identify the user by the first
 * UserBean in UserDatabase. pay opens a web view carrying the order and role as JSON. Most
 * activity hooks are empty. onResume shows the floating window when logged in and chooses its
 * start position from the orientation, and getCallbacks returns null, so application-level
 * dispatch skips this plugin.
 */
package com.galretec.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.galretec.sdk.api.ServerApi;
import com.galretec.sdk.config.Config2;
import com.galretec.sdk.core.SdkManager;
import com.galretec.sdk.dao.PayParamBean;
import com.galretec.sdk.dao.RoleInfoBean;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.database.UserDatabase;
import com.galretec.sdk.e.FloatManager;
import com.galretec.sdk.e.OrientationListener;
import com.galretec.sdk.family.ui.AutomaticLoginActivity;
import com.galretec.sdk.family.ui.OnLoginReigthActiviy;
import com.galretec.sdk.family.ui.WebViewActivity;
import com.galretec.sdk.family.ui.loginActivity;
import com.galretec.sdk.family.ui.view.LoadingDialog;
import com.galretec.sdk.lifecycle.ApplicationLifecycle;
import com.galretec.sdk.lifecycle.SdkBase;
import com.galretec.sdk.utils.AccountUtils;
import com.galretec.sdk.utils.DeviceUtils;
import com.galretec.sdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class DefaultPlatform extends SdkBase {
    /**
     * Created by init, or lazily by logout if logout runs first.
     */
    ServerApi apiClient;
    OrientationListener orientationListener;

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public ApplicationLifecycle getCallbacks() {
        return null;
    }

    @Override
    public void onResume(Activity activity) {
        if (Config2.loggedIn) {
            FloatManager.getInstance(SdkManager.getInstance().getContext()).show();
        }

        // An undefined orientation leaves floatInitX and floatInitY as they are.
        int ret = activity.getResources().getConfiguration().orientation;
        if (ret == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape starts the floating window at x 0, y 200; portrait moves it down to y 500.
            Config2.floatInitX = 0;
            Config2.floatInitY = 200;
        } else if (ret == Configuration.ORIENTATION_PORTRAIT) {
            Config2.floatInitX = 0;
            Config2.floatInitY = 500;
        }
    }

    @Override
    public boolean showExitDialog(Activity activity) {
        return false;
    }

    @Override
    public void logout(Activity activity) {
        // A ServerApi is made lazily in case logout runs before init has created one.
        if (null == apiClient) {
            apiClient = new ServerApi(activity);
        }
        ArrayList<UserBean> beanslit = UserDatabase.getInstance(activity).getUserBeans();
        // With no stored user, logout sends nothing to the server.
        if (beanslit.size() > 0) {
            // The first stored user is treated as the current account.
            UserBean userBean = beanslit.get(0);
            String memberId = userBean.getMemberId() + "";
            String usert = userBean.getUserToken();
            apiClient.logout(memberId, usert);
        }
    }

    @Override
    public void pay(Activity activity, PayParamBean params, RoleInfoBean roleinfo) {
        // Both beans are serialized to JSON strings and passed to the web view in "pay" mode; no
        // payment result is reported from this method.
        Gson gsong = new Gson();
        String pamp = gsong.toJson(params);
        String ro = gsong.toJson(roleinfo);
        WebViewActivity.startWithDetails(activity, "充值中心", "https://api.payment.example/", ro, pamp, "pay");
    }


    @Override
    public void submitRoleInfo(Activity activity, int type, int role_type, RoleInfoBean roleinfo) {
        long now = System.currentTimeMillis();
        // For type 1, the first upload happens while roleUploadState is still 0. After that, an
        // upload happens only when getTimeDiff from the last upload is at least 30; a shorter
        // gap skips it. All other types always upload.
        if (type == 1) {
            if (Config2.roleUploadState == 0) {
                uploadRoleInfo(activity, roleinfo);
            } else {
                long last = DeviceUtils.getTimeDiff(Config2.lastRoleUploadDate);
                if (last >= 30) {
                    uploadRoleInfo(activity, roleinfo);
                }
            }
        } else {
            uploadRoleInfo(activity, roleinfo);
        }

    }

    @Override
    public Map<String, Object> buildExtras(Map<String, String> map) {
        return null;
    }

    @Override
    public void init(Activity activity, Map<String, Object> map) {
        // The loading dialog is shown here but isn't dismissed in this class.
        LoadingDialog.show(activity, "正在初始化...");
        // appId, clientId and agentId use getMetaData, while clientKey and agentGame use
        // getMetaDataText.
        Config2.appId = ResourceUtil.getMetaData(activity, "HS_APPID");
        Config2.clientId = ResourceUtil.getMetaData(activity, "HS_CLIENTID");
        Config2.clientKey = ResourceUtil.getMetaDataText(activity, "HS_CLIENTKEY");
        Config2.agentGame = ResourceUtil.getMetaDataText(activity, "HS_AGENTGAME");
        Config2.agentId = ResourceUtil.getMetaData(activity, "HS_AGENTID");

        apiClient = new ServerApi(activity);
        apiClient.fetchFuseOpen();

        // Built with SdkManager's context, which init has already set to the activity before
        // calling this plugin.
        orientationListener = OrientationListener.getInstance(SdkManager.getInstance().getContext());
        // Each shake toggles the floating window while logged in
        orientationListener.setShakeCallback(new OrientationListener.ShakeCallback() {
            @Override
            public void onShake() {
                // Shakes are ignored unless the logged-in flag is set. floatShown records
                // whether the window is currently shown, so each shake flips it.
                if (Config2.loggedIn) {
                    if (!Config2.floatShown) {
                        Config2.floatShown = true;
                        FloatManager.getInstance(SdkManager.getInstance().getContext()).show();
                    } else {
                        Config2.floatShown = false;
                        FloatManager.getInstance(SdkManager.getInstance().getContext()).dismiss();
                    }
                }
            }
        });
        // Registered after the callback is set, so the first detected shake already has a handler.
        orientationListener.register();

    }

    @Override
    public void login(Activity activity) {
        // A saved account goes straight to automatic login. Otherwise the account login screen when
        // the server knows accounts of this device, else one-click register.
        if (AccountUtils.getAccountCount(activity) > 0) {
            AutomaticLoginActivity.start(activity);
        } else {
            if (Config2.userLogState == 1) {
                loginActivity.start(activity);
            } else {
                OnLoginReigthActiviy.start(activity);
            }
        }
    }


    /**
     * The timestamp and state are set before the request is made. A failed upload still starts the
     * wait before the next type-1 upload.
     */
    private void uploadRoleInfo(Activity activity, RoleInfoBean roleInfo) {

        // Stamping the time and setting roleUploadState to 1 switches later type-1 submits onto the
        // 30-check path.
        Config2.lastRoleUploadDate = new Date(System.currentTimeMillis());
        Config2.roleUploadState = 1;
        // A new ServerApi is created for each upload instead of reusing the apiClient field.
        ServerApi apiClient = new ServerApi(activity);

        ArrayList<UserBean> beansReadfit = UserDatabase.getInstance(activity).getUserBeans();
        UserBean userBean = beansReadfit.get(0);
        String memberId = userBean.getMemberId() + "";
        String usert = userBean.getUserToken();
        // The whole role bean travels to the server as one JSON string, together with the first
        // stored user's member ID and token.
        String rainfoString = new Gson().toJson(roleInfo);
        apiClient.uploadRoleInfo(memberId, usert, rainfoString);
    }

}
