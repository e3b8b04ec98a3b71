// Stand-in for the YSDK vendor SDK (no registry serves it): reads the clipboard for a JS bridge call on
// the main thread.
package com.tencent.ysdk.framework.web.jsbridge;

import android.net.Uri;

class ClipboardReadTask implements Runnable {
    final BaseJsBridgeProxy proxy;
    final Uri uri;
    final int seqId;
    final String method;
    final String callback;

    ClipboardReadTask(BaseJsBridgeProxy proxy, Uri uri, int seqId, String method, String callback) {
        this.proxy = proxy;
        this.uri = uri;
        this.seqId = seqId;
        this.method = method;
        this.callback = callback;
    }

    public void run() {
        proxy.getClipboardText(uri, seqId, method, callback);
    }
}
