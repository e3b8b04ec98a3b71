// Stand-in for the YSDK vendor SDK (no registry serves it): its static entry points.
// It grants no login by itself and takes no money: login answers "not logged in", recharge answers
// "cancelled" unless a test has set the next answer with answerNextRecharge.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;

public class YSDKApi {

    private static Context context;
    private static UserListener userListener;
    private static BuglyListener buglyListener;
    private static PayRet nextPayRet;

    public static void onCreate(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void handleIntent(Intent intent) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    /** True when the platform's app is installed; false before onCreate has given a context. */
    public static boolean isPlatformInstalled(ePlatform platform) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(platform.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** No account service stands behind this, so every login ends "not logged in". */
    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.ret = 1;
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    /** No login is ever held, so there is nothing to clear. */
    public static void logout() {
    }

    /** Fills the caller's record with "not logged in", as no login is ever held. */
    public static void getLoginRecord(UserLoginRet ret) {
        ret.ret = 1;
        ret.platform = 0;
    }

    /** Without a login there is no profile, so the result lists nobody. */
    public static void queryUserInfo(ePlatform platform) {
        if (userListener != null) {
            userListener.OnRelationNotify(new UserRelationRet());
        }
    }

    /** Answers the listener at once: unpaid (cancelled) unless a test set the answer. */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData,
                                String ysdkExt, PayListener listener) {
        PayRet ret;
        synchronized (YSDKApi.class) {
            ret = nextPayRet;
            nextPayRet = null;
        }
        if (ret == null) {
            ret = new PayRet();
            ret.payState = 1;
        }
        listener.OnPayNotify(ret);
    }

    /** Test hook: the next recharge answers with this result. */
    public static synchronized void answerNextRecharge(PayRet ret) {
        nextPayRet = ret;
    }
}
