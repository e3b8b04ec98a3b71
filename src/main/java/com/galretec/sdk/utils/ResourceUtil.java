/*
 * Resolves resource ids by type and name in the application's own package, and reads application
 * meta-data as text. The many short methods are aliases that route to getResourceId or
 * getMetaData, so a change to either of those two reaches every alias.
 */
package com.galretec.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Looks resources up by name and reads the application's meta-data.
 */
public class ResourceUtil {

    public static int getResourceId(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource of that type and name exists, and every alias
        // passes that 0 on unchanged.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResId(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }

    public static int getIdentifier(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, "id", name);
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getResId(Context context, String name) {
        return getId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }

    public static int getColorId(Context context, String name) {
        return getResourceId(context, "color", name);
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, "string", name);
    }

    public static String getString(Context context, String name) {
        // An unknown name yields id 0, and getString then throws Resources.NotFoundException.
        return context.getString(getStringId(context, name));
    }

    /** A numeric or text meta-data value as text, "" when missing. */
    public static String getMetaData(Context context, String name) {
        try {
            // Without the GET_META_DATA flag, metaData would be left null. A missing package and a
            // missing Bundle both end in "".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(name);
            // String.valueOf turns a numeric entry into text, so an integer meta-data value 123
            // comes back as "123".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getMetaValue(Context context, String name) {
        return getMetaData(context, name);
    }

    public static String getConfigValue(Context context, String name) {
        return getMetaData(context, name);
    }

    public static String getMetaDataText(Context context, String name) {
        return getMetaData(context, name);
    }

    public static String getMetaString(Context context, String name) {
        return getMetaData(context, name);
    }

    public static boolean isPortrait(Activity activity) {
        // Takes an Activity but needs only its resources' orientation, which DeviceUtils reads.
        return DeviceUtils.isPortrait(activity);
    }
}
