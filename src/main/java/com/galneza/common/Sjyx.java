/*
 * Gives games one static entry point into the galneza SDK. Each method passes its arguments to
 * GameSdk, usually its shared instance, and the results come back through the listeners given.
 * Init comes first; login, payment and the user listener rely on it. Logout reuses the SDK's own
 * logout message, so the listener set with setUserListener is the one notified.
 */
package com.galneza.common;

import android.app.Activity;
import android.content.Context;

import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.galneza.main.GameSdk;

/**
 * 游戏SDK 对外接口 (galneza): what a game calls, each call handed to {@link GameSdk}.
 */
public class Sjyx {

    /**
     * 初始化接口
     * @param ctx      the game's Activity
     * @param appId    游戏 appId
     * @param appKey   游戏 appKey
     * @param channelId 渠道号 (the SDK reads its own channel)
     * @param isDebug  调试模式
     * @param listener 初始化回调
     */
    public static void initInterface(Context ctx, int appId, String appKey, String channelId, boolean isDebug,
                                     InitListener listener) {
        // Goes to init2, with the arguments in the order this method takes them.
        GameSdk.getInstance().init2(ctx, appId, appKey, channelId, isDebug, listener);
    }

    /** 显示欢迎页 */
    public static void startWelcomanie(Activity activity) {
        // A static GameSdk call, so it does not use the shared instance.
        GameSdk.showWelcome(activity);
    }

    /** 游戏登录接口，登录结果 (LoginMessageInfo) 由回调返回 */
    public static void login(Activity activity, LoginInfo loginInfo, ApiListenerInfo listener) {
        GameSdk.getInstance().login(activity, loginInfo, listener);
    }

    /** 支付接口 */
    public static void payment(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
        // The payment info object is passed on as given; this method does not check it.
        GameSdk.getInstance().pay(activity, info, listener);
    }

    /** 设置用户注销回调 */
    public static void setUserListener(UserApiListenerInfo listener) {
        // Only one user listener is passed on per call; which one GameSdk keeps is decided there.
        GameSdk.getInstance().setUserApiListener(listener);
    }

    /** 注销 / 切换账号: the logout listener gets the message, as on the user centre's "切换账号" */
    public static void logout(Activity activity, String message) {
        // CODE_LOGOUT carries the caller's message as it is.
        GameSdk.getInstance().sendMessage(GameSdk.CODE_LOGOUT, message);
    }

    /**
     * 上报角色数据. The role fields go to the server in the order given; the two times are not
     * part of the report.
     */
    public static void setExtData(Context context, String appId, String sceneId, String roleId, String roleName,
                                  String roleLevel, String zoneId, String zoneName, String balance, String vip,
                                  String partyName, long roleCreateTime, long roleUpdateTime) {
        // A static call, so it is made whether or not the GameSdk instance was set up.
        GameSdk.initialize(context, appId, sceneId, roleId, roleName, roleLevel, zoneId, zoneName, balance, vip,
                partyName);
    }

    /** 游戏退出接口 */
    public static void exit(Activity activity, ExitListener listener) {
        // The dialog's result comes back through the listener given.
        GameSdk.getInstance().showExitDialog(activity, listener);
    }
}
