/*
 * Connects the host game's SDK layer to Tencent's YSDK. It forwards activity lifecycle events and
 * intents to YSDKApi, opens YYBLoginActivity for login, and reports logins, roles and payments to
 * the backend through ServerApi. A payment is a chain of callbacks: pay stores the order and role,
 * paySwitchSuccess either opens a web pay page or creates an order, onYsdkOrderSuccess charges it
 * with YSDKApi.recharge, and the result ends in sendPayReport or a local broadcast. State is
 * shared through static Config2 fields and through the activity last passed to onResume or
 * onPause.
 */
package com.galretec.sdk.ysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galretec.sdk.api.ServerApi;
import com.galretec.sdk.config.Config2;
import com.galretec.sdk.core.SdkManager;
import com.galretec.sdk.dao.PayParamBean;
import com.galretec.sdk.dao.RoleInfoBean;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.dao.YsdkOrder;
import com.galretec.sdk.database.UserDatabase;
import com.galretec.sdk.family.ui.WebViewActivity;
import com.galretec.sdk.family.ui.view.LoadingDialog;
import com.galretec.sdk.e.FloatManager;
import com.galretec.sdk.e.OrientationListener;
import com.galretec.sdk.intfase.OnYsdkOrderListenter;
import com.galretec.sdk.intfase.OnsystemPayswitchListenter;
import com.galretec.sdk.lifecycle.ApplicationLifecycle;
import com.galretec.sdk.lifecycle.SdkBase;
import com.galretec.sdk.utils.DeviceUtils;
import com.galretec.sdk.utils.ResourceUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class YsdkPlatform extends SdkBase implements OnYsdkOrderListenter, OnsystemPayswitchListenter {

    // 本地广播使用的Action
    public final static String ACTION_RESULT = "com.tencent.tmgp.swgame";
    public static final String TAG = "YYB_SW";
    /** 支付参数对象（页面跳转转发时使用） */
    private PayParamBean payParam;
    /** 角色信息对象（页面跳转转发时使用） */
    private RoleInfoBean roleInfo;
    /**
     * Several methods create this lazily when it is still null, so whichever runs first decides
     * which activity it is built with.
     */
    ServerApi serverApi;
    /** 用户订单ID */
    String orderId;//记录用户的订单id
    /**
     * Built from YSDK's login record by buildExtras and refreshLoginState, and given the relation
     * data later in saveLoginRecord.
     */
    private LoginInfo loginInfo;
    public static UserLoginRet loginRecord;
    /**
     * Null until the first onResume or onPause. showToast, pay, the payment callbacks and the
     * YSDK_LOGIN writes read this value.
     */
    private Activity activity;
    /**
     * Makes onCreate install the YSDK listeners only once per instance.
     */
    private boolean listenerRegistered = false;
    private int launchCount = 0;
    public int orientationMode;
    /**
     * Set by login and cleared by resumePendingLogin or switchAccount, so the relation record is
     * saved at most once per login request.
     */
    private boolean waitingForLogin = false;

    public BroadcastReceiver resultReceiver;
    public LocalBroadcastManager broadcastManager;

    /**
     * Read only by showExitDialog, where it adds the account switch button.
     */
    private boolean canSwitchAccount = false;
    private int unusedLimit = 10;

    @Override
    public ApplicationLifecycle getCallbacks() {
        // Returns null, so this platform supplies no application lifecycle callbacks.
        return null;
    }

    @Override
    public void onNewIntent(Activity activity , Intent intent) {
        YSDKApi.handleIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity) {
        // Compared below with this activity's component to decide whether the activity being
        // created is the app's launcher; only in that case is the launch intent passed to YSDK.
        ComponentName launchComponentName = activity
                .getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName())
                .getComponent();

        YSDKApi.onCreate(activity);
        if (launchComponentName.equals(activity.getComponentName())) {
            Log.d(TAG, "this is launcher aty onCreate");
            YSDKApi.handleIntent(activity.getIntent());
        }

        // Created once and reused; it logs the Result extra that sendResultBroadcast attaches.
        if (resultReceiver == null) {
            resultReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.e(TAG, intent.getExtras().getString("Result"));
                }
            };
        }
        // Registration happens only when the first manager is created, against the application
        // context, so later onCreate calls do not register the receiver again.
        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
            broadcastManager.registerReceiver(resultReceiver, new IntentFilter(ACTION_RESULT));
        }
        if (!listenerRegistered) {
            listenerRegistered = true;
            Log.d(TAG, "set ysdk listener");
            // Two separate YsdkListener objects, each holding this platform, serve as the Bugly
            // listener and the user listener.
            YSDKApi.setBuglyListener(new YsdkListener(this));
            YSDKApi.setUserListener(new YsdkListener(this));
        }

        // 根据屏幕方向设置参数
        int orientation = activity.getResources().getConfiguration().orientation;
        // Orientation picks Config2.floatInitY, 200 for landscape and 500 for portrait; an
        // undefined orientation leaves both values as they were.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Config2.floatInitX = 0;
            Config2.floatInitY = 200;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Config2.floatInitX = 0;
            Config2.floatInitY = 500;
        }
    }

    /**
     * Activity启动时调用
     * @param activity 当前Activity
     */
    @Override
    public void onStart(Activity activity) {

    }

    /**
     * Activity恢复时调用
     * 需要通知YSDK平台Activity恢复事件
     * @param activity 当前Activity
     */
    @Override
    public void onResume(Activity activity) {
        // Kept for methods and callbacks that receive no activity of their own.
        this.activity = activity;
        YSDKApi.onResume(activity);
    }

    /**
     * Activity暂停时调用
     * 需要通知YSDK平台Activity暂停事件
     * @param activity 当前Activity
     */
    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        YSDKApi.onPause(activity);
    }

    /**
     * Activity停止时调用
     * 需要通知YSDK平台Activity停止事件
     * @param activity 当前Activity
     */
    @Override
    public void onStop(Activity activity) {
        YSDKApi.onStop(activity);
    }

    /**
     * Activity销毁时调用
     * 需要通知YSDK平台Activity销毁事件
     * @param activity 当前Activity
     */
    @Override
    public void onDestroy(Activity activity) {
        YSDKApi.onDestroy(activity);
    }

    /**
     * Activity重新启动时调用
     * 需要通知YSDK平台Activity重新启动事件
     * @param activity 当前Activity
     */
    @Override
    public void onRestart(Activity activity) {
        YSDKApi.onRestart(activity);
    }

    /**
     * 配置变更时调用
     * @param activity 当前Activity
     * @param newConfig 新的配置对象
     */
    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void init(Activity activity, Map<String, Object> params) {
        super.init(activity, params);
        LoadingDialog.show(activity, "正在初始化...");

        // Copies the HS_* manifest meta-data into static Config2 fields before ServerApi is
        // created below. The ids go through getMetaValue; the key and agent game go through
        // getMetaString.
        Config2.appId = ResourceUtil.getMetaValue(activity, "HS_APPID");
        Config2.clientId = ResourceUtil.getMetaValue(activity, "HS_CLIENTID");
        Config2.clientKey = ResourceUtil.getMetaString(activity, "HS_CLIENTKEY");
        Config2.agentGame = ResourceUtil.getMetaString(activity, "HS_AGENTGAME");
        Config2.agentId = ResourceUtil.getMetaValue(activity, "HS_AGENTID");

        serverApi = new ServerApi(activity);
        serverApi.fetchFuseOpen();

        // The shake callback toggles the floating view between shown and hidden, but only after
        // Config2.loggedIn has been set.
        orientationListener = OrientationListener.getInstance(SdkManager.getInstance().getContext());
        orientationListener.setShakeCallback(new OrientationListener.ShakeCallback() {
            @Override
            public void onShake() {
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
        // Registered only after the shake callback is in place.
        orientationListener.register();
    }

    OrientationListener orientationListener;
    /**
     * 显示退出游戏确认对话框
     * @param activity   当前Activity
     */
    @Override
    public boolean showExitDialog(final Activity activity) {
        // The dialog is built on the UI thread while this method returns true at once, before the
        // player has chosen. setCancelable(false) leaves the buttons as the only way out.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle("退出游戏")
                        .setMessage("确认退出请点击确定按钮...")
                        .setCancelable(false)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onCancel("用户取消");
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the exit reaches the host as onFailure, while the
                                // cancel button above reaches it as onCancel.
                                onFailure("用户退出");
                            }
                        });
                if (canSwitchAccount) {
                    builder.setNeutralButton("切换登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switchAccount();
                        }
                    });
                }

                builder.show();
            }
        });

        return true;
    }

    /** 触发应用宝登录 */
    @Override
    public void login(Activity activity) {
        Log.d(TAG, "yyb login");
        // resumePendingLogin acts only while this is true.
        waitingForLogin = true;

        if(PrefsUtil.getValue(activity,"YSDK_LOGIN",false).equals(false)) {
            activity.startActivity(new Intent(activity, YYBLoginActivity.class));
        } else {
            activity.startActivity(new Intent(activity, YYBLoginActivity.class));
        }

    }

    /**
     * 角色结束事件（退出登录状态）
     * 调用YSDK的logout方法登出
     * @param activity 当前Activity
     */
    @Override
    public void logout(Activity activity) {
        // The backend logout is sent only when a stored user exists, using the first user's member
        // id and token. The YSDK logout and onReset run in every case.
        if (serverApi == null) {
            serverApi = new ServerApi(activity);
        }
        ArrayList<UserBean> userBeans = UserDatabase.getInstance(activity).getUserBeans();
        if (userBeans.size() > 0) {
            String memberId = userBeans.get(0).getMemberId() + "";
            String userToken = userBeans.get(0).getUserToken();
            serverApi.logout(memberId, userToken);
        }
        YSDKApi.logout();
        onReset();
    }

    @Override
    public void pay(Activity activity , PayParamBean payParam , RoleInfoBean roledata ) {
        // Kept for paySwitchSuccess, onYsdkOrderSuccess and sendPayReport. These run later from
        // server and YSDK callbacks and reach the order and role only through these fields.
        this.payParam = payParam;
        this.roleInfo = roledata;
        if (serverApi == null) {
            // Uses the activity field from onResume or onPause, not the activity argument.
            serverApi = new ServerApi(this.activity);
        }
        ArrayList<UserBean> userBeans = UserDatabase.getInstance(this.activity).getUserBeans();
        // Reads the first stored user, so a user record must exist before pay is called. This
        // platform is passed as the listener, and its paySwitchSuccess receives the answer.
        serverApi.fetchPaySwitch(userBeans.get(0).getMemberId() + "" , userBeans.get(0).getUserToken() , payParam.getProduct_price()+"" , this);
    }

    /**
     * 根据YSDK的登录记录组装参数，登录状态丢失时返回null
     */
    @Override
    public Map<String, Object> buildExtras(Map<String, String> params) {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        // A nonzero ret means YSDK holds no valid login, which gives a toast and a null map.
        // Otherwise loginInfo is created on first use and refreshed from the record before it
        // becomes the parameter map.
        if (ret.ret != 0){
            showToast("登陆状态已经丢失，请重启应用");
            return null;
        }else{
            if (loginInfo == null){
                loginInfo = new LoginInfo(ret);
            }
            loginInfo.update(ret);
        }
        return loginInfo.toParamMap();
    }

    /**
     * Unlike buildExtras, this replaces loginInfo on every call without checking ret.ret.
     */
    public void refreshLoginState() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        loginInfo = new LoginInfo(ret);
        // YYBLoginActivity sets this flag on each button tap, so the backend report and the user
        // info query happen once per picker login. The flag is cleared even when the platform is
        // neither QQ (1) nor WeChat (2).
        if (Config2.ysdkLoginReportPending) {
            // 1为QQ登录，2为微信登录
            if (ret.platform == 1) {
                reportLogin(ret);
                YSDKApi.queryUserInfo(ePlatform.QQ);
            } else if(ret.platform == 2) {
                reportLogin(ret);
                YSDKApi.queryUserInfo(ePlatform.WX);
            }
            Config2.ysdkLoginReportPending = false;
        }
    }

    public void showToast(String tips) {
        // Before the first onResume or onPause there is no activity, so the tip only goes to the
        // log.
        if (activity == null) {
            Log.d(TAG, "mActivity is null ,and the tips is :" + tips);
        } else {
            Toast.makeText(activity, tips , Toast.LENGTH_LONG).show();
        }
    }

    public void switchAccount() {
        // Clearing the flag first stops a later resumePendingLogin from saving the old relation.
        // The stored YSDK_LOGIN becomes false after the logout.
        waitingForLogin = false;
        YSDKApi.logout();
        onReset();
        PrefsUtil.putValue(activity,"YSDK_LOGIN",false);
    }

    public void sendResultBroadcast(String result) {
        // Results are dropped silently until onCreate creates the manager; after that, the
        // receiver from onCreate logs them.
        if (broadcastManager != null) {
            Intent intent = new Intent(ACTION_RESULT);
            intent.putExtra("Result", result);
            Log.d(TAG, "send: " + result);
            broadcastManager.sendBroadcast(intent);
        }
    }

    public  void saveLoginRecord(UserRelationRet userRelationRet) {
        // The record is saved, and YSDK_LOGIN set to true, only when both the relation and
        // loginInfo exist.
        if (userRelationRet != null) {
            if(loginInfo !=null ) {
                loginInfo.update(userRelationRet);
                // 保存ysdk登陆状态。
                PrefsUtil.putValue(activity,"YSDK_LOGIN",true);
            }
        }
    }

    public void resumePendingLogin() {
        if (waitingForLogin) {
            // Saves the relation already held in loginInfo and clears the flag, so a second call
            // does nothing until login runs again.
            saveLoginRecord(loginInfo.getRelation());
            waitingForLogin = false;
        }
    }
    /** 角色登录结果回调，上传角色数据 */
    @Override
    public void submitRoleInfo(Activity activity , int type , int roleType , RoleInfoBean data) {
        long date = System.currentTimeMillis();

        // 状态为1时，首次直接上传，之后仅在距上次上传满30秒时上传
        if (type == 1) {
            // roleUploadState is 0 only before the first upload, because submitRoleInfo sets it to
            // 1. After that, status 1 uploads only when at least 30 elapsed seconds are reported,
            // so 29 seconds skip the upload.
            if(Config2.roleUploadState ==0) {
                submitRoleInfo(activity, data);
            }else{
                long secondPassed = DeviceUtils.getTimeDiff(Config2.lastRoleUploadDate);
                if (secondPassed >= 30) {
                    submitRoleInfo(activity, data);
                }
            }
         }else{
            submitRoleInfo(activity, data);
        }
    }

    private void submitRoleInfo(Activity activity, RoleInfoBean data) {
        //记录登陆情况

        Config2.lastRoleUploadDate = new Date(System.currentTimeMillis());
        // Recording the time and the nonzero marker here is what turns on the 30-second check in
        // submitRoleInfo.
        Config2.roleUploadState  = 1;

        // Builds a fresh ServerApi from the given activity instead of using the shared field. It
        // sends the role as Gson JSON with the first stored user's member id and token.
        ServerApi serverApi = new ServerApi(activity);
        ArrayList<UserBean> userBeans = UserDatabase.getInstance(activity).getUserBeans();
        serverApi.uploadRoleInfo(userBeans.get(0).getMemberId() + "",
                userBeans.get(0).getUserToken(), new Gson().toJson(data));

    }

    /**
     * 将YSDK的登录信息提交到服务器
     * @param ret
     */
    private void reportLogin(UserLoginRet ret) {
        if (serverApi == null) {
            serverApi = new ServerApi(activity);
        }
        // Sends the YSDK open id, access and pay tokens, pf, the platform number as text and the
        // nickname, an empty string in the next text slot, and the whole login record.
        serverApi.checkToken(ret.open_id, ret.getAccessToken(), ret.getPayToken(), ret.pf, ret.platform + "", ret.nick_name, "", ret);
    }

    /** 支付通道切换回调 */
    @Override
    public void paySwitchSuccess(int info) {
        Gson gson = new Gson();
        String pay  = gson.toJson(payParam);
        String user  = gson.toJson(roleInfo);
        Log.e("充值中心", info + "");
        // A switch value of 2 opens the web pay page with the role and order as JSON. Any other
        // value, such as 1, creates a YSDK order, and its result comes back in onYsdkOrderSuccess.
        if (info == 2) {
            WebViewActivity.startWithDetails(activity, "充值中心", "https://api.pay-center.example/", user, pay, "pay");
        } else {
            ArrayList<UserBean> beans = UserDatabase.getInstance(activity).getUserBeans();
            if (serverApi == null)
                serverApi   = new ServerApi(activity);
            serverApi.createYsdkOrder(beans.get(0).getMemberId() + "", beans.get(0).getUserToken(), pay, user , this);
        }
    }

    @Override
    public void onYsdkOrderSuccess(final YsdkOrder data) {

        // 读取本地图片，转成字节数组传给充值接口
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), ResourceIds.getDrawableRes(activity, "sample_yuanbao"));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] buffSampleMsg = baos.toByteArray(); // 将图片的内容转成字节数姐

        // The server's order id replaces the order id in payParam, which sendPayReport later reads
        // as cp_order_id.
        payParam.setCp_order_id(data.getOrderId());
        orderId = data.getOrderId();

        // The zone "1" here matches the zoneId that sendPayReport sends, and the amount is the
        // order's gmCnt as text.
        YSDKApi.recharge("1", data.getGmCnt() + "", false, buffSampleMsg, "ysdkExt", new PayListener() {
            @Override
            public void OnPayNotify(PayRet ret) {
                // Only payState 0 leads to sendPayReport. payState -1 only broadcasts, with no
                // host callback; the other listed cases pass a message to onSuccess and broadcast
                // the result. A payState outside the four cases does nothing.
                if (ret.ret == 0){
                    // 支付返回正常结果，按支付状态处理
                    switch (ret.payState) {
                        // 支付取消
                        case 1:
                            onSuccess("取消支付");
                            sendResultBroadcast("用户取消支付：" + ret.toString());
                            break;
                        // 支付成功
                        case 0:
                            sendPayReport(true);
                            break;
                        // 支付结果未知，建议查询余额
                        case -1:
                            sendResultBroadcast("用户支付结果未知，建议查询余额：" + ret.toString());
                            break;
                        // 支付异常
                        case 2:
                            onSuccess("支付结果未知");
                            sendResultBroadcast("支付异常" + ret.toString());
                            break;
                    }
                }else {
                    // 支付返回错误，按flag处理
                    switch (ret.flag){
                        // 用户取消支付
                        case 4001:
                            onSuccess("用户取消支付");
                            sendResultBroadcast("用户取消支付：" + ret.toString());
                            break;
                        // 支付失败
                        case 4002:
                            onSuccess("支付失败");
                            sendResultBroadcast("支付失败，参数错误" + ret.toString());
                            break;
                        // 支付异常
                        default:
                            onSuccess("支付异常,建议重新登陆");
                            sendResultBroadcast("支付异常" + ret.toString());
                            break;
                    }
                }
            }
        });
    }

    public void sendPayReport(boolean ispay) {

        SdkManager.getInstance();
        // Nothing is sent when SdkManager has no login record.
        UserLoginRet loginRecord = SdkManager.getLoginRet();
        if (loginRecord != null) {
            if (serverApi == null) {
                serverApi = new ServerApi(activity);
            }
            String pfname = null;
            // Platform 1 maps to qq and 2 to wx; any other value sends a null pfname.
            if (loginRecord.platform == 1) {
                pfname = "qq";
            } else if (loginRecord.platform == 2) {
                pfname = "wx";
            }
            String open_id = loginRecord.open_id;
            String cp_order_id = payParam.getCp_order_id();
            String payToken = loginRecord.getPayToken();
            String pf = loginRecord.pf;
            // as passed to recharge above
            String zoneId = "1";
            // The member id and user token come from the first stored user.
            UserBean user = UserDatabase.getInstance(activity).getUserBeans().get(0);
            serverApi.fetchBalance(user.getMemberId() + "", cp_order_id, payToken, user.getUserToken(), pf, zoneId, open_id, pfname);
        }
    }
}
