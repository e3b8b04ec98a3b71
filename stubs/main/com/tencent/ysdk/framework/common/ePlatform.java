// Stand-in for the YSDK vendor SDK (no registry serves it): the sign-in platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    QQ("com.tencent.mobileqq"),
    WX("com.tencent.mm"),
    MyApp("com.tencent.android.qqdownloader");

    /** Package of the app that signs the user in on this platform. */
    public final String packageName;

    ePlatform(String packageName) {
        this.packageName = packageName;
    }
}
