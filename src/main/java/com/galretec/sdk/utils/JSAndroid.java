/*
 * Holds the Context it was built with and exposes no methods to the page.
 */
package com.galretec.sdk.utils;

import android.content.Context;

/**
 * The customer chat page's JS bridge, registered as "Android".
 */
public class JSAndroid {
    private final Context context;

    public JSAndroid(Context context) {
        this.context = context;
    }
}
