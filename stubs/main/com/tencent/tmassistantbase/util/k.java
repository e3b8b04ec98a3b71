// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// the holder of the global context (the one GlobalUtil keeps).
package com.tencent.tmassistantbase.util;

import android.content.Context;

public class k {

    private static final k INSTANCE = new k();

    public static k a() {
        return INSTANCE;
    }

    public Context b() {
        return GlobalUtil.getInstance().getContext();
    }
}
