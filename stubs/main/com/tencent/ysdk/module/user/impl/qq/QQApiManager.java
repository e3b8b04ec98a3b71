// Stand-in for the YSDK vendor SDK (no registry serves it): holds the QQ Connect entry for the app id
// in the app's meta-data QQ_APP_ID.
package com.tencent.ysdk.module.user.impl.qq;

import com.tencent.tauth.Tencent;
import com.tencent.ysdk.framework.YSDKSystem;
import com.tencent.ysdk.framework.config.Config;

public class QQApiManager {
    private static final QQApiManager INSTANCE = new QQApiManager();
    private Tencent tencent;

    public static QQApiManager getInstance() {
        return INSTANCE;
    }

    public synchronized Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance(Config.getValue("QQ_APP_ID"), YSDKSystem.getInstance().getContext());
        }
        return tencent;
    }
}
