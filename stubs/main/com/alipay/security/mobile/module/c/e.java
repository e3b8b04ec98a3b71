// Stand-in for the Alipay security SDK (vendor SDK, no registry serves it): its preferences
// store, one SharedPreferences file per group.
package com.alipay.security.mobile.module.c;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class e {

    public static String a(Context context, String group, String key, String def) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void a(Context context, String group, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(group, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
