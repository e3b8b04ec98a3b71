/*
 * Runnable posted by JsBridge.downloadOrOpenUrl that loads a URL into the bridge's WebView on the
 * UI thread.
 */
package com.galneza.module;

class LoadUrlTask implements Runnable
{
    final JsBridge host;
    final String url;

    LoadUrlTask(JsBridge jsBridge, String url) {
        this.host = jsBridge;
        this.url = url;
    }

    @Override
    public void run() {
        host.webView.loadUrl(url);
    }
}
