/*
 * Posted by JsBridge.openLinkOrDownload so the WebView loads the url on the UI thread rather than
 * the bridge thread.
 */
package com.dordavex.blend.module;

class LoadUrlRunnable implements Runnable {
    final JsBridge bridge;
    final String url;

    LoadUrlRunnable(JsBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        bridge.webView.loadUrl(url);
    }
}
