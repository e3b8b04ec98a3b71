/*
 * Static facade the game calls: each method forwards to BlendSdk, through its singleton or its
 * static methods, except exit(Activity), getAgent and getVersion, which return fixed strings. Many
 * calls sit in a try/catch on Exception that only prints the stack trace, so a failure there is
 * swallowed and the caller sees a normal return; onNewIntent, onCreate, onstop, onPause,
 * onRestart, getLoginState and setUserListener have no such guard and let exceptions reach the
 * caller. Results of login and payment come back only through the ApiListenerInfo passed in, not
 * as return values.
 */
package com.dordavex.blend.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordavex.blend.core.BlendSdk;
import com.dordavex.blend.utils.VersionUtils;

/**
 * 游戏SDK 对外接口
 */
public class Sjyx {

    /**
     * 初始化接口
     * @param ctx       上下文
     * @param ExitCallInfoListener : 初始化回调
     */
    public static void initInterface(final Context ctx, final int orientation, final String appId,
                                     final String appKey, Boolean isSmallFloat, InitListener ExitCallInfoListener) {
        // An exception from initSdk is printed and dropped, so the caller cannot tell from this
        // call whether initialisation started.
        try {
              BlendSdk.getInstance().initSdk(ctx, orientation, appId, appKey, isSmallFloat, ExitCallInfoListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置扩展数据
     * @param context
     * 			上下文
     */
    public static void setExtData(Context context, String versionName,
                                  String sceneId, String roleId, String roleName,
                                  String roleLevel, String serverId, String serverName, String balance,
                                  String vip, String partyName) {
        // 版本名始终取自当前应用，传入的 versionName 不使用
        String version = VersionUtils.getVersionName(context);
        // VersionUtils.getVersionName runs before this try, so an exception from it reaches the
        // caller, unlike errors from the BlendSdk call.
        try {
            setExtdataTask(context, version, sceneId, roleId,
                    roleName, roleLevel, serverId, serverName, balance, vip,
                    partyName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void setExtdataTask(Context context, String versionName,
                                       String sceneId, String roleId, String roleName,
                                       String roleLevel, String serverId, String serverName, String balance,
                                       String vip, String partyName) {
        try {
            // Goes to the static BlendSdk.init, not the singleton's initSdk used by initInterface;
            // every argument is a String, so a swapped order would still compile and pass values
            // into the wrong slots.
            BlendSdk.init(context, versionName, sceneId, roleId,
                    roleName, roleLevel, serverId, serverName, balance, vip,
                    partyName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示欢迎页
     * @param activity
     */
    public static void startWelcomanie(Activity activity) {
            try {
                BlendSdk.showWelcome(activity) ;
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * 应用初始化
     *
     * @param ctx
     *            上下文
     */
    public static void applicationInit(Context ctx) {
        try {
            // Uses BlendSdk's static attachContext rather than the singleton, and accepts any
            // Context, not only an Activity.
            BlendSdk.attachContext(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 无用方法
     * @param activity
     * @return "success"
     */
    @Deprecated
    public static String exit(Activity activity) {
        return "success";
    }

    /**
     * 游戏退出接口
     *
     * @param activity
     *            Activity 上下文
     * @param paramExitListener
     *            :退出回调
     */
    public static void exit(Activity activity, ExitListener paramExitListener) {
        try {
            // The listener is handed to BlendSdk unchanged; nothing here calls ExitSuccess or
            // fail, even when showExitDialog throws.
            BlendSdk.getInstance().showExitDialog(activity,
                    paramExitListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用销毁
     *
     * @param ctx
     *            上下文
     */
    public static void applicationDestroy(Context ctx) {
        try {
            BlendSdk.onApplicationCreate(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 建议在Activity的onNewIntent()中调用
     *
     * @param intent
     */
    public static void onNewIntent(Intent intent) {
        // No try/catch, so an exception from getInstance or onNewIntent propagates into the
        // Activity's onNewIntent.
        BlendSdk.getInstance().onNewIntent(intent);
    }

    /**
     * 建议在Activity的onActivityResult()中调用
     *
     * @param ctx
     *            Activity 上下文
     */
    public static void onActivityResult(Activity ctx, int requestCode,
                                        int resultCode, Intent data) {
        try {
            // Arguments pass straight through; any filtering by requestCode is left to BlendSdk.
            BlendSdk.getInstance().onActivityResult(ctx, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 建议在Activity的onCreate()中调用
     *
     * @param ctx
     *            Activity 上下文
     */
    public static void onCreate(Activity ctx) {
        BlendSdk.getInstance().onCreate(ctx);
    }

    /**
     * 建议在Activity的onStop()中调用
     *
     * @param ctx
     *            Activity 上下文
     */
    public static void onstop(Activity ctx) {
        BlendSdk.getInstance().onStop(ctx);
    }
    /**
     * 建议在Activity的onPause()中调用
     *
     * @param ctx
     *            Activity 上下文
     */
    public static void onPause(Activity ctx) {
        BlendSdk.getInstance().onPause(ctx);
    }
    /**
     * 建议在Activity的onDestroy()中调用
     *
     * @param ctx
     *            Activity 上下文
     */
    public static void onDestroy(Activity ctx) {
        try {

            BlendSdk.getInstance().onDestroy(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 建议在Activity的onResume()中调用
     *
     * @param ctx
     *            Activity 上下文
     */
    public static void onResume(Activity ctx) {
        try {
            BlendSdk.getInstance().onResume(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 建议在Activity的onRestart()中调用
     *
     * @param ctx
     *            Activity 上下文
     */
    public static void onRestart(Activity ctx) {
        BlendSdk.getInstance().onStart(ctx);
    }

    /**
     * 获取渠道标识
     *
     * @param ctx
     *            Activity 上下文
     * @return ""
     */
    public static String getAgent(Activity ctx) {
        // Returns an empty string for any ctx without consulting BlendSdk.
        return "";
    }
    /**
     * 游戏登录接口，在回调中获取一些相关信息
     *
     * @param activity
     *            Activity 上下文
     *  @param loginInfo
     *            登录信息
     * @param paramsListener
     *            登陆回调接口
     */
    public static void login(Activity activity, LoginInfo loginInfo,
                             ApiListenerInfo paramsListener) {
        try {
            // loginInfo and the listener are passed as-is; an unset LoginInfo carries empty
            // strings and an appid of 0.
            BlendSdk.getInstance().login(activity, loginInfo,paramsListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取登录状态
    public static int getLoginState(Activity act) {

        // Returns whatever int checkLoginState yields, with no guard, so an exception reaches the
        // caller.
        return BlendSdk.getInstance().checkLoginState(act);

    }

    /**
     * 支付接口
     *
     * @param ctx
     * @param paramsSJCallInfo
     * @param oListenerInfo
     */
    public static void payment(Activity ctx,
                               SjyxPaymentInfo paramsSJCallInfo, ApiListenerInfo oListenerInfo) {
        try {
            // The SjyxPaymentInfo is passed unconverted; its amount is still text at this point.
            BlendSdk.getInstance().pay(ctx, paramsSJCallInfo, oListenerInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本
     *
     * @return ""
     */
    public static String getVersion() {
        // Fixed empty string, unrelated to the VersionUtils.getVersionName value used by
        // setExtData.
        return "";
    }

    /**
     * 设置用户注销回调
     * @param u
     */
    public static void setUserListener(UserApiListenerInfo u) {
        // Hands u to the singleton without a null check or try/catch.
        BlendSdk.getInstance().setUserListener(u);
    }

}
