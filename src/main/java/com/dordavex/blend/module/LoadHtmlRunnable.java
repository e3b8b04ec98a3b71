/*
 * Posted by JsBridge.loadHtml so the WebView loads the markup on the UI thread, as UTF-8 text/html
 * with no base URL.
 */
package com.dordavex.blend.module;

class LoadHtmlRunnable implements Runnable {
    final JsBridge bridge;
    final String html;

    LoadHtmlRunnable(JsBridge bridge, String html) {
        this.bridge = bridge;
        this.html = html;
    }

    @Override
    public void run() {
        bridge.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
