// Stand-in for the YSDK vendor SDK (no registry serves it): holds the game's activity and context
// and starts the YSDK modules. The stand-in's start is YSDKSystem.getInstance().onCreate(activity),
// called from the game's first activity.
package com.tencent.ysdk.framework;

import android.app.Activity;
import android.content.Context;

import com.tencent.ysdk.module.ModuleManager;

import java.lang.ref.WeakReference;

public class YSDKSystem {
    private static final YSDKSystem INSTANCE = new YSDKSystem();
    private Context context;
    private WeakReference<Activity> activity = new WeakReference<Activity>(null);

    public static YSDKSystem getInstance() {
        return INSTANCE;
    }

    /** Keeps the game's activity and initialises every module once. */
    public void onCreate(Activity gameActivity) {
        activity = new WeakReference<Activity>(gameActivity);
        context = gameActivity.getApplicationContext();
        ModuleManager.getInstance().init();
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity.get();
    }
}
