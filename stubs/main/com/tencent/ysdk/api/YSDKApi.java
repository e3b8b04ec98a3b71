// Stand-in for the YSDK vendor SDK (no registry serves it): its static entry points, and the record of
// its sign-in service. A login signs the player in on the chosen platform with an open id and tokens
// that it issues (openIdOf tells the server stand-in whose a token is, as the vendor's token check
// would); logout revokes them. It takes no money: recharge answers "cancelled" unless a test has set
// the next answer with answerNextRecharge; a paid answer credits the game coins to the player's
// balance, which the server stand-in debits for an order.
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
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserRelationRet;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class YSDKApi {

    private static Context context;
    private static UserListener userListener;
    private static BuglyListener buglyListener;
    private static PayRet nextPayRet;
    private static UserLoginRet nextLogin;
    /** The signed-in player, null when none. */
    private static UserLoginRet held;
    /** The sign-in service's record: issued token -> open id. */
    private static final Map<String, String> issued = new HashMap<String, String>();
    /** Game coins bought through recharge, by open id. */
    private static final Map<String, Integer> balances = new HashMap<String, Integer>();
    private static final SecureRandom random = new SecureRandom();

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

    /** Signs the player in on the platform with a new open id and tokens, then tells the listener. */
    public static void login(ePlatform platform) {
        UserLoginRet ret;
        synchronized (YSDKApi.class) {
            ret = nextLogin;
            nextLogin = null;
            if (ret == null) {
                ret = new UserLoginRet();
                ret.platform = platform == ePlatform.QQ ? 1 : 2;
                ret.open_id = token();
                ret.pf = "yingyongbao";
                ret.pf_key = token();
                ret.nick_name = platform.name() + "用户";
                ret.setTokens(token(), token(), token());
                issued.put(ret.getAccessToken(), ret.open_id);
                issued.put(ret.getPayToken(), ret.open_id);
            }
            held = ret.ret == 0 ? ret : null;
        }
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    /** Signs the player out; the tokens are no longer valid. */
    public static synchronized void logout() {
        if (held != null) {
            issued.remove(held.getAccessToken());
            issued.remove(held.getPayToken());
            held = null;
        }
    }

    /** Fills the caller's record with the signed-in player, or "not logged in". */
    public static synchronized void getLoginRecord(UserLoginRet ret) {
        if (held == null) {
            ret.ret = 1;
            ret.platform = 0;
            return;
        }
        ret.ret = 0;
        ret.platform = held.platform;
        ret.open_id = held.open_id;
        ret.pf = held.pf;
        ret.pf_key = held.pf_key;
        ret.nick_name = held.nick_name;
        ret.setTokens(held.getAccessToken(), held.getRefreshToken(), held.getPayToken());
    }

    /** The signed-in player's profile; nobody when no one is signed in. */
    public static void queryUserInfo(ePlatform platform) {
        UserRelationRet relation = new UserRelationRet();
        synchronized (YSDKApi.class) {
            if (held != null) {
                PersonInfo me = new PersonInfo();
                me.nickName = held.nick_name;
                me.userId = held.open_id;
                relation.persons.add(me);
            }
        }
        if (userListener != null) {
            userListener.OnRelationNotify(relation);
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
        synchronized (YSDKApi.class) {
            if (ret.ret == 0 && ret.payState == 0 && held != null) {
                Integer had = balances.get(held.open_id);
                balances.put(held.open_id, (had == null ? 0 : had) + Integer.parseInt(saveValue));
            }
        }
        listener.OnPayNotify(ret);
    }

    /** Test hook: the next recharge answers with this result. */
    public static synchronized void answerNextRecharge(PayRet ret) {
        nextPayRet = ret;
    }

    /** Test hook: the next login answers with this result instead of signing the player in. */
    public static synchronized void answerNextLogin(UserLoginRet ret) {
        nextLogin = ret;
    }

    /** The sign-in service's token check: the open id the token was issued to, or null. */
    public static synchronized String openIdOf(String token) {
        return issued.get(token);
    }

    /** Takes coins from the player's bought balance; false when it does not cover them. */
    public static synchronized boolean debit(String openId, int coins) {
        Integer had = balances.get(openId);
        if (had == null || had < coins) {
            return false;
        }
        balances.put(openId, had - coins);
        return true;
    }

    private static String token() {
        return String.format("%032x", new BigInteger(128, random));
    }
}
