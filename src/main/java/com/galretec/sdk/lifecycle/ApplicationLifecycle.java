/*
 * Six hooks with no default bodies, so an implementation must supply all six, even if some are
 * empty.
 */
package com.galretec.sdk.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application-level callbacks a platform plugin may hand to SdkManager through getCallbacks().
 */
public interface ApplicationLifecycle {
    void onConfigChanged(Configuration config);

    void attachContext(Context context);

    void onAppCreate(Application application);

    void onTerminate();

    void init();

    void onTrimMemory(int level);
}
