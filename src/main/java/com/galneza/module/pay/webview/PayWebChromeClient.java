/*
 * Chrome client for PayWebFragment's web view. It passes progress to the default behaviour and
 * does nothing else.
 */
package com.galneza.module.pay.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient extends WebChromeClient {

    final PayWebFragment fragment;

    PayWebChromeClient(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
