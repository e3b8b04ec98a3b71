// Stand-in for the YSDK vendor SDK (no registry serves it): its switches, read from the app's
// meta-data ("true"/"false"); a switch the app does not set keeps its default.
package com.tencent.ysdk.framework.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.ysdk.framework.YSDKSystem;

public class Config {
    public static boolean isSwitchEnabled(String name, boolean defaultValue) {
        String value = getValue(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** The app's meta-data value of that name, or null. */
    public static String getValue(String name) {
        try {
            Context context = YSDKSystem.getInstance().getContext();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
