// Stand-in for the YSDK vendor SDK (no registry serves it): the SDK's facts that its pages ask for
// (version, channel, installed apps, the game's screen direction).
package com.tencent.ysdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.config.Config;
import com.tencent.ysdk.framework.config.ScreenConfig;

public class SdkCore {
    /** The version of this stand-in. */
    public static final String VERSION = "1.0.0";
    private static final SdkCore INSTANCE = new SdkCore();

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return YSDKSystem.getInstance().getContext();
    }

    public String getVersion() {
        return VERSION;
    }

    /** The channel named by the app's meta-data YSDK_CHANNEL, or "" when it names none. */
    public String getChannel() {
        String channel = Config.getValue("YSDK_CHANNEL");
        return channel == null ? "" : channel;
    }

    public boolean isPlatformInstalled(ePlatform platform) {
        try {
            getContext().getPackageManager().getPackageInfo(platform.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public ScreenConfig getScreenConfig() {
        return new ScreenConfig(YSDKSystem.getInstance().getActivity());
    }
}
