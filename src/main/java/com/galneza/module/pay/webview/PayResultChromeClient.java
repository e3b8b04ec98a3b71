/*
 * Chrome client that closes PayWebViewFragment's loading dialog once a page reports full progress.
 */
package com.galneza.module.pay.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayResultChromeClient extends WebChromeClient {

    final PayWebViewFragment fragment;

    PayResultChromeClient(PayWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only a value of 100 closes the dialog; lower progress values leave it showing.
        if (newProgress == 100) {
            fragment.dismissDialog();
        }
    }
}
