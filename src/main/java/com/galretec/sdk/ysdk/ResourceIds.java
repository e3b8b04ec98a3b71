/*
 * Looks up resource ids by name in the calling app's own package, with one public wrapper per
 * resource type, all routed through getResourceId.
 */
package com.galretec.sdk.ysdk;

import android.content.Context;

/**
 * 按名称和类型查找资源ID
 */
public class ResourceIds {

    /**
     * A null context yields -1, and Resources.getIdentifier yields 0 when no resource of that name
     * and type exists, so callers can get either value instead of a real id.
     */
    private static int getResourceId(Context context, String name, String type){
        if (context == null){
            return -1;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdRes(Context context , String name){
        return getResourceId(context , name , "id");
    }

    public static int getLayoutRes(Context context , String name){
        return getResourceId(context , name , "layout");
    }

    public static int getDrawableRes(Context context, String name){
        return getResourceId(context , name , "drawable");
    }

    public static int getStringRes(Context context , String name){
        return getResourceId(context , name , "string");
    }

    public static int getDimenRes(Context context , String name){
        return getResourceId(context , name , "dimen");
    }

    public static int getStyleRes(Context context , String name){
        return getResourceId(context , name , "style");
    }
}
