/*
 * Static entry point a game calls into. Each method forwards its arguments unchanged to the single
 * SdkFacade instance and holds no state of its own. Several names differ from the facade's:
 * addOnSdkLoginListener calls setLoginListener, closeSdk calls destroy, recycle calls exit, and
 * onConfigurationChanged calls onConfigChanged. The lifecycle methods at the end take the host
 * Activity and are called from its matching callbacks, as MainActivity does.
 */
package com.galretec.sdk.family.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.galretec.sdk.dao.PayParamBean;
import com.galretec.sdk.dao.RoleInfoBean;
import com.galretec.sdk.intfase.OnInitListener;
import com.galretec.sdk.intfase.OnLogoutListener;
import com.galretec.sdk.intfase.OnPaymentListener;
import com.galretec.sdk.intfase.OnSdkLoginListener;
import com.galretec.sdk.intfase.SubmitRoleInfoCallBack;

/**
 * 游戏接入SDK的统一入口
 */
public class SWGame {

    /**
     * 初始化sdk
     *
     * @param activity
     * @param mOnInitListener 初始化结果回调
     */
    public static void initSdk(Activity activity, OnInitListener mOnInitListener) {
        // The init result arrives through the listener; nothing is returned here.
        SdkFacade.getInstance().init(activity, mOnInitListener);
    }

    /**
     * sdk登录监听
     *
     * @param mOnSdkLoginListener
     */
    public static void addOnSdkLoginListener(OnSdkLoginListener mOnSdkLoginListener) {
        SdkFacade.getInstance().setLoginListener(mOnSdkLoginListener);
    }

    /**
     * 登出监听
     *
     * @param mOnLogoutListener
     */
    public static void addLogoutListener(OnLogoutListener mOnLogoutListener) {
        // This listener is registered once. loginOut takes its own listener per call as well.
        SdkFacade.getInstance().registerLogoutListener(mOnLogoutListener);
    }


    /**
     * 显示sdk登录
     *
     * @param activity
     */
    public static void showSDKLogin(Activity activity) {
        SdkFacade.getInstance().login(activity);
    }

    /**
     * 设置悬浮球的起始坐标
     *
     * @param activity
     * @param x        起始坐标
     * @param y
     */
    public static void setFloatInitXY(Activity activity, int x, int y) {
        SdkFacade.getInstance().setFloatPosition(activity, x, y);
    }

    /**
     * 关闭sdk
     */
    public static void closeSdk() {
        // Takes no activity and calls destroy, unlike recycle, which calls exit with an activity.
        SdkFacade.getInstance().destroy();
    }

    /**
     * 登出
     *
     * @param activity
     * @param listener
     */

    public static void loginOut(Activity activity, OnLogoutListener listener) {
        // The listener given here is passed to SdkFacade.logout with this call only.
        SdkFacade.getInstance().logout(activity, listener);
    }


    /**
     * 支付
     * @param activity Payment  Activity
     * @param payParam
     */
    public static void showPay(Activity activity, PayParamBean payParam, RoleInfoBean roleInfoBean, OnPaymentListener listener) {
        // Role info travels with the order, so the game passes the current role on every payment.
        SdkFacade.getInstance().pay(activity, payParam, roleInfoBean, listener);
    }

    /**
     * 上报sdk角色信息
     *
     * @param type                  上报类型
     * @param mRoleInfo             角色信息
     * @param SubmitRoleInfoCallBack 接口回调
     */
    public static void setRoleInfo(Activity activity, int type, RoleInfoBean mRoleInfo, SubmitRoleInfoCallBack SubmitRoleInfoCallBack) {
        // type and the callback are handed to submitRoleInfo as given.
        SdkFacade.getInstance().submitRoleInfo(activity, type, mRoleInfo, SubmitRoleInfoCallBack);
    }


    /**
     * 清理sdk相关的资源
     */

    public static void recycle(Activity activity) {
        SdkFacade.getInstance().exit(activity);
    }


    /**
     * The host passes itself so the facade can tie its work to that activity's lifecycle events.
     */
    public static void onCreate(Activity activity) {
        SdkFacade.getInstance().onCreate(activity);
    }

    public static void onRestart(Activity activity) {
        SdkFacade.getInstance().onRestart(activity);
    }

    public static void onResume(Activity activity) {
        SdkFacade.getInstance().onResume(activity);
    }

    public static void onStart(Activity activity) {
        SdkFacade.getInstance().onStart(activity);

    }

    public static void onStop(Activity activity) {
        SdkFacade.getInstance().onStop(activity);


    }

    public static void onPause(Activity activity) {
        SdkFacade.getInstance().onPause(activity);

    }

    public static void onDestroy(Activity activity) {
        SdkFacade.getInstance().onDestroy(activity);



    }


    public static void onNewIntent(Activity activity, Intent newIntent) {
        SdkFacade.getInstance().onNewIntent(activity, newIntent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SdkFacade.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        // Forwarded under a different facade name, onConfigChanged.
        SdkFacade.getInstance().onConfigChanged(activity, newConfig);
    }
}
