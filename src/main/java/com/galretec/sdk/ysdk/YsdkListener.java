/*
 * Receives the YSDK user and Bugly listener callbacks and relays them to the YsdkPlatform it was
 * built with.
 */
package com.galretec.sdk.ysdk;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;

/**
 * Passes YSDK login and user info results on to YsdkPlatform.
 */
public class YsdkListener implements UserListener, BuglyListener {

    private YsdkPlatform platform;

    public YsdkListener(YsdkPlatform platform) {
        this.platform = platform;
    }

    /** The platform reads the login record itself, so the result passed here is not used. */
    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        platform.refreshLoginState();
    }

    @Override
    public void OnRelationNotify(UserRelationRet ret) {
        // The relation result is handed straight to saveLoginRecord, whereas the login notice
        // passes nothing on.
        platform.saveLoginRecord(ret);
    }
}
