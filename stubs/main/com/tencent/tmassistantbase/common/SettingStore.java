// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// its settings, kept in a SharedPreferences file of the global context.
package com.tencent.tmassistantbase.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tmassistantbase.util.GlobalUtil;

public class SettingStore {

    private static final SettingStore INSTANCE = new SettingStore();

    public static SettingStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return GlobalUtil.getInstance().getContext().getSharedPreferences("tmassistant_settings", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }
}
