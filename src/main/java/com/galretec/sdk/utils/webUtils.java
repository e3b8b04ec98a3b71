/*
 * Forwards pay page calls, unchanged, to the listener and the pay type handler given at
 * construction. Only the methods marked @JavascriptInterface can be reached from the page.
 */
package com.galretec.sdk.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.galretec.sdk.intfase.IPayListener;
import com.galretec.sdk.intfase.IpayType;

/**
 * The pay page's JS bridge: the page picks a pay channel and reports the outcome through it.
 */
public class webUtils {
    private final Context context;
    private final IPayListener payListener;
    private final IpayType payType;

    public webUtils(Context context, IPayListener payListener, IpayType payType) {
        this.context = context;
        this.payListener = payListener;
        this.payType = payType;
    }

    /**
     * WebView invokes bridge methods on a background thread, not the main thread, so the handlers
     * also run there.
     */
    @JavascriptInterface
    public void payType(String type, String data) {
        payType.payType(type, data);
    }

    @JavascriptInterface
    public void paySuccess(String orderId, float rmb) {
        payListener.paySuccess(orderId, rmb);
    }

    @JavascriptInterface
    public void payFail(String order, float amount, boolean success, String result) {
        payListener.payFail(order, amount, success, result);
    }

    /** Called when the pay page comes back to the front. */
    public void onResume() {
    }
}
