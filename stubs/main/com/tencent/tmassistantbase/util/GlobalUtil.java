// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// the SDK's global context.
package com.tencent.tmassistantbase.util;

import android.content.Context;

public class GlobalUtil {

    private static final GlobalUtil INSTANCE = new GlobalUtil();
    private volatile Context context;

    public static GlobalUtil getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
