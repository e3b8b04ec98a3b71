/*
 * Runnable posted by JsBridge.loadHtml. It loads a string into the bridge's WebView as UTF-8 HTML
 * with null base and history URLs.
 */
package com.galneza.module;

class LoadHtmlTask implements Runnable {
    final JsBridge host;
    final String s;

    LoadHtmlTask(JsBridge jsBridge, String s) {
        this.host = jsBridge;
        this.s = s;
    }

    @Override
    public void run() {
        host.webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
    }
}
