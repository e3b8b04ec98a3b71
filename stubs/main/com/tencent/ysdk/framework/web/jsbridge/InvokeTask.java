// Stand-in for the YSDK vendor SDK (no registry serves it): dispatches one jsb:// URL on the SDK's
// worker thread.
package com.tencent.ysdk.framework.web.jsbridge;

class InvokeTask implements Runnable {
    final BaseJsBridgeProxy proxy;
    final String url;

    InvokeTask(BaseJsBridgeProxy proxy, String url) {
        this.proxy = proxy;
        this.url = url;
    }

    public void run() {
        proxy.dispatchUrl(url);
    }
}
