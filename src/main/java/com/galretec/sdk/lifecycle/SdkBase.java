/*
 * A concrete plugin must implement every abstract method: the ten Activity events, the exit,
 * login, logout, pay and role calls, getCallbacks and buildExtras. init and the four result hooks
 * have empty bodies, so overriding them is optional, and a plugin that skips them drops those
 * calls without notice.
 */
package com.galretec.sdk.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.galretec.sdk.dao.PayParamBean;
import com.galretec.sdk.dao.RoleInfoBean;

import java.util.Map;

/**
 * A platform plugin. SdkManager routes the SDK calls to the active plugin and every Activity
 * lifecycle event to all plugins.
 */
public abstract class SdkBase {

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * Nothing here forces a non-null return, so callers cannot assume one.
     */
    public abstract ApplicationLifecycle getCallbacks();

    /** Starts the plugin: reads its settings and runs the server init. */
    public void init(Activity activity, Map<String, Object> params) {
    }

    public abstract boolean showExitDialog(Activity activity);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, PayParamBean payParam, RoleInfoBean roleInfo);

    /**
     * Takes type and roleType beside the bean, which has its own role_type; the base defines no
     * link between them.
     */
    public abstract void submitRoleInfo(Activity activity, int type, int roleType, RoleInfoBean roleInfo);

    /**
     * Turns a string map into an Object-valued map; the base sets no keys or rules for it.
     */
    public abstract Map<String, Object> buildExtras(Map<String, String> params);

    /** Result hooks a plugin reports its outcomes through; none by default. */
    public void onReset() {
    }

    public void onSuccess(String msg) {
    }

    public void onCancel(String msg) {
    }

    public void onFailure(String msg) {
    }
}
