/*
 * Web view client for PayWebFragment. It lets the fragment stop chosen URLs and does not continue
 * past certificate errors.
 */
package com.galneza.module.pay.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {

    final PayWebFragment fragment;

    PayWebViewClient(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns true to stop the load when the fragment intercepts the URL; otherwise the
        // default decision applies.
        return fragment.isInterceptedUrl(url) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops loading the page instead of proceeding past the SSL error.
        handler.cancel();
    }
}
