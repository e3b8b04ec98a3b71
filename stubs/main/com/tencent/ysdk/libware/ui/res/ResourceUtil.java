// Stand-in for the YSDK vendor SDK (no registry serves it): looks the app's resources up by name
// in the context that YSDKSystem holds.
package com.tencent.ysdk.libware.ui.res;

import android.content.Context;

import com.tencent.ysdk.framework.YSDKSystem;

public class ResourceUtil {
    private static int get(String name, String type) {
        Context context = YSDKSystem.getInstance().getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(String name) {
        return get(name, "id");
    }

    public static int getStringId(String name) {
        return get(name, "string");
    }

    public static int getColorId(String name) {
        return get(name, "color");
    }

    public static int getLayoutId(String name) {
        return get(name, "layout");
    }

    public static int getArrayId(String name) {
        return get(name, "array");
    }

    public static int getDrawableId(String name) {
        return get(name, "drawable");
    }

    public static int getStyleId(String name) {
        return get(name, "style");
    }
}
