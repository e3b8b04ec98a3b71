/*
 * Runnable that captures one bridge call's arguments so showErrorPage can replay it later on the
 * UI thread. run forwards them unchanged to the proxy's private setIconVisible through the static
 * access$3000 entry point, so the "flag" parameter decides whether the icon is shown or hidden.
 */
package com.tencent.ysdk.framework.web.jsbridge;

import android.net.Uri;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

class ErrorPageTask implements Runnable {
    final BaseJsBridgeProxy proxy;
    final Uri uri;
    final int seqId;
    final String method;
    final String callback;

    ErrorPageTask(BaseJsBridgeProxy baseJsBridgeProxy, Uri uri, int seqId, String method, String callback) {
        this.proxy = baseJsBridgeProxy;
        this.uri = uri;
        this.seqId = seqId;
        this.method = method;
        this.callback = callback;
        // Keeps a direct reference to the hotfix class
        Class<Fix> fixClass = Fix.class;
    }

    public void run() {
        BaseJsBridgeProxy.access$3000(this.proxy, this.uri, this.seqId, this.method, this.callback);
    }
}
