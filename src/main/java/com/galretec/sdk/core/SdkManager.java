/*
 * Singleton facade that sends a game's SDK calls to one active plugin and fans lifecycle events
 * out to all plugins. The plugins map is null until init or initPlugins runs, and every account
 * call returns early while it is null. init, login, logout, pay and submitRoleInfo act only on the
 * plugin stored under channelKey. Config2.initState and Config2.loggedIn decide whether those
 * calls reach the plugin or only show a toast. The activity and application hooks go to every
 * plugin in the map. The SharedPreferences helpers go through getContext, so setContext or init
 * must run before them.
 */
package com.galretec.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.galretec.sdk.config.Config2;
import com.galretec.sdk.dao.PayParamBean;
import com.galretec.sdk.dao.RoleInfoBean;
import com.galretec.sdk.e.FloatWindow;
import com.galretec.sdk.intfase.OnInitListener;
import com.galretec.sdk.intfase.OnLogoutListener;
import com.galretec.sdk.intfase.OnPaymentListener;
import com.galretec.sdk.intfase.OnSdkLoginListener;
import com.galretec.sdk.intfase.SubmitRoleInfoCallBack;
import com.galretec.sdk.lifecycle.SdkBase;
import com.galretec.sdk.platform.DefaultPlatform;
import com.galretec.sdk.utils.ToastUtils;
import com.galretec.sdk.ysdk.YsdkPlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkManager {

    /**
     * Listeners and callbacks are static, so they can be reached through the class without the
     * instance; each account call replaces its own one, and exit clears them all.
     */
    public static OnSdkLoginListener loginListener;
    public static OnLogoutListener logoutListener;
    public static OnPaymentListener paymentListener;

    private static SdkManager instance = null;

    /**
     * Stored and read only through the static setLoginRet and getLoginRet; exit resets it to null.
     */
    protected static UserLoginRet loginRet;
    public static OnInitListener initListener;
    public Context context;
    /**
     * Keyed by channel name. Only the entry under channelKey gets account calls, but the lifecycle
     * dispatchers loop over every entry.
     */
    Map<String, SdkBase> plugins;
    /**
     * Default key. init uses it for the first DefaultPlatform when no plugins exist yet, and
     * initPlugins resets to it when channels is 1.
     */
    String channelKey = "sw";
    public static SubmitRoleInfoCallBack roleInfoCallback;

    private SdkManager() {

    }

    /**
     * The whole method is synchronized on the class, so concurrent first calls still create a
     * single instance.
     */
    public static synchronized SdkManager getInstance() {

        synchronized (SdkManager.class) {
            if (null == instance) {
                synchronized (SdkManager.class) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * With channels equal to 1, any passed map is ignored and a fresh map holds only a
     * YsdkPlatform under "sw". With any other value, the caller's map itself is kept, not a copy.
     * The active key is the last key in that map's key-set order, which for a hash map isn't
     * insertion order, so with several keys the winner depends on the keys' hashes.
     */
    public void initPlugins(Context context1, int channels, Map<String, SdkBase> plugin) {
        if (channels != 1) {
            // The last key becomes the active channel
            for (String sd : plugin.keySet()
            ) {
                channelKey = sd;
            }
            this.plugins = plugin;
        } else {
            channelKey = "sw";
            plugins = new ConcurrentHashMap<>(2);
            plugins.put(channelKey, new YsdkPlatform());
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void init(Activity activity, OnInitListener listener) {
        // The context is set first because the plugin's init and the preference helpers read it
        // back through getContext.
        setContext(activity);
        ToastUtils.init(activity);
        initListener = listener;

        // The first init runs through the default plugin; fuseopen then installs the platform the
        // server names.
        if (plugins == null) {
            Map<String, SdkBase> first = new ConcurrentHashMap<>(2);
            first.put(channelKey, new DefaultPlatform());
            initPlugins(activity, 2, first);
        }
        // When no plugin is registered under the active key, init stops here without calling the
        // listener.
        if (plugins.get(channelKey) == null) return;
        // The plugin receives a null extras map.
        plugins.get(channelKey).init(activity, null);
    }

    public void setLoginListener(OnSdkLoginListener listener) {
        loginListener = listener;
    }

    public void setLogoutListener(OnLogoutListener logoutListener) {
        SdkManager.logoutListener = logoutListener;
    }


    public void login(Activity activity) {

        // With no active plugin, login returns silently with no toast. An init that never ran
        // shows the toast below only once a plugin exists.
        if (plugins == null || plugins.get(channelKey) == null) return;
        if (Config2.initState == 0) {
            ToastUtils.init(activity);
            ToastUtils.showToast("请先初始化");
            return;
        }
        // Login refuses when loggedIn is set, while logout, pay and role submits require it.
        if (Config2.loggedIn) {
            ToastUtils.showToast("您已经是登录状态");
        } else {
            plugins.get(channelKey).login(activity);
        }


    }

    public static void setLoginRet(UserLoginRet loginRet1) {
        loginRet = loginRet1;
    }

    public static UserLoginRet getLoginRet() {
        return loginRet;
    }


    public void onActivityStateChanged(Activity activity, int lastState, int currentState) {
    }

    public void onCleared() {

    }

    public void logout(Activity activity, OnLogoutListener listener) {
        if (plugins == null || plugins.get(channelKey) == null) return;

        // The listener is stored before the logged-in check, so it replaces the previous one even
        // when the call ends in a toast; pay and submitRoleInfo do the same.
        logoutListener = listener;
        if (!Config2.loggedIn) {
            ToastUtils.init(activity);
            ToastUtils.showToast("您还未登录");
        } else {
            plugins.get(channelKey).logout(activity);
        }
    }

    public void pay(Activity activity, PayParamBean payParamBean, RoleInfoBean roleInfo, OnPaymentListener listener) {
        if (plugins == null || plugins.get(channelKey) == null) return;

        paymentListener = listener;
        if (!Config2.loggedIn) {
            ToastUtils.init(activity);
            ToastUtils.showToast("请您先登录");
        } else {
            plugins.get(channelKey).pay(activity, payParamBean, roleInfo);
        }
    }

    public void submitRoleInfo(Activity activity, int type, RoleInfoBean roleInfoBean, SubmitRoleInfoCallBack callback) {
        if (plugins == null || plugins.get(channelKey) == null) return;

        roleInfoCallback = callback;
        if (!Config2.loggedIn) {
            ToastUtils.init(activity);
            ToastUtils.showToast("请您先登录");
        } else {
            // The role type is read from the bean and passed separately, so roleInfoBean must be
            // non-null whenever the user is logged in.
            plugins.get(channelKey).submitRoleInfo(activity, type, roleInfoBean.getRole_type(), roleInfoBean);
        }
    }

    Map<String, String> buildRoleParams(RoleInfoBean gameRoleInfo) {
        return null;
    }




    /**
     * Unlike logout, exit doesn't check loggedIn. It clears every static callback and the
     * logged-in flag before asking the plugin to log out, so local state is reset whatever the
     * plugin does.
     */
    public void exit(Activity activity) {
        if (plugins == null || plugins.get(channelKey) == null) return;

        loginListener = null;
        logoutListener = null;
        paymentListener = null;
        initListener = null;
        loginRet = null;
        roleInfoCallback = null;
        Config2.loggedIn = false;
        // Uses the context stored by init; exit therefore assumes init has run.
        FloatWindow.getInstance(context).dismiss();
        plugins.get(channelKey).logout(activity);

    }

    /**
     * A null or empty map skips dispatch. Otherwise each plugin gets the call in key-set order,
     * not just the active one; the other activity hooks below follow the same pattern.
     */
    public void onResume(Activity activity) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null) {
                plugins.get(key).onResume(activity);
            }
        }
    }

    public void onCreate(Activity activity) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null) {
                plugins.get(key).onCreate(activity);
            }
        }
    }


    public void onStart(Activity activity) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null) {
                plugins.get(key).onStart(activity);
            }
        }
    }

    public void onPause(Activity activity) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;


        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null) {
                plugins.get(key).onPause(activity);
            }
        }
    }


    public void onStop(Activity activity) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null) {
                plugins.get(key).onStop(activity);
            }
        }
    }

    public void onRestart(Activity activity) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null) {
                plugins.get(key).onRestart(activity);
            }
        }
    }


    public void onDestroy(Activity activity) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null) {
                plugins.get(key).onDestroy(activity);
            }
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null) {
                plugins.get(key).onNewIntent(activity, intent);
            }
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null) {
                plugins.get(key).onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }


    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null) {
                plugins.get(key).onResume(activity);
            }
        }
    }

    /**
     * The application-level hooks go through getCallbacks(). Plugins that return null, such as
     * DefaultPlatform, are skipped rather than failing.
     */
    public void dispatchConfigurationChanged(Configuration config) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null && plugins.get(key).getCallbacks() != null) {
                plugins.get(key).getCallbacks().onConfigChanged(config);
            }
        }
    }


    /**
     * plugins is filled only by initPlugins or init, so this reaches plugins only if one of those
     * ran before the base context was attached.
     */
    public void attachBaseContext(Context context) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null && plugins.get(key).getCallbacks() != null) {
                plugins.get(key).getCallbacks().attachContext(context);
            }
        }
    }


    public void attachApplication(Application application) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null && plugins.get(key).getCallbacks() != null) {
                plugins.get(key).getCallbacks().onAppCreate(application);
            }
        }
    }

    /**
     * On application terminate, each plugin's onTerminate callback is invoked.
     */
    public void onApplicationTerminate() {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null && plugins.get(key).getCallbacks() != null) {
                plugins.get(key).getCallbacks().onTerminate();
            }
        }
    }


    public void onApplicationStart() {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null && plugins.get(key).getCallbacks() != null) {
                plugins.get(key).getCallbacks().init();
            }
        }
    }

    public void onTrimMemory(int level) {
        if (plugins == null) return;
        if (plugins.size() <= 0) return;

        for (String key : plugins.keySet()) {
            if (plugins.get(key) != null && plugins.get(key).getCallbacks() != null) {
                plugins.get(key).getCallbacks().onTrimMemory(level);
            }
        }
    }

    /**
     * commit writes synchronously. Its boolean result is discarded, so a failed write goes
     * unnoticed here.
     */
    public static void saveCherName(String name1) {
        SharedPreferences channelData = getInstance().getContext().getSharedPreferences("cherName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = channelData.edit();
        editor.putString("name", name1);
        editor.commit();
    }

    public boolean isCherNameSuccess() {
        SharedPreferences channelData = getInstance().getContext().getSharedPreferences("cherName", Context.MODE_PRIVATE);
        // A missing entry yields the fallback string, which never equals "success", so the check
        // returns false until the exact value "success" is saved.
        String sdch = channelData.getString("name", "默认值");
        return TextUtils.equals(sdch, "success");
    }

    public static void saveOpenConnectCount(int name1) {
        SharedPreferences channelData = getInstance().getContext().getSharedPreferences("openconnt", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = channelData.edit();
        editor.putInt("name", name1);
        editor.commit();
    }

    public int getOpenConnectCount() {
        SharedPreferences channelData = getInstance().getContext().getSharedPreferences("openconnt", Context.MODE_PRIVATE);
        // Returns 0 when no count has been saved yet.
        return channelData.getInt("name", 0);
    }
}
