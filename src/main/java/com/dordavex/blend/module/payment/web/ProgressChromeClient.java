/*
 * Mirrors page-load progress on WebPayFragment's progress bar: below 100 the bar is shown and
 * updated, and at 100 it is hidden and the loading dialog is dismissed.
 */
package com.dordavex.blend.module.payment.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final WebPayFragment fragment;

    ProgressChromeClient(WebPayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (newProgress == 100) {
            fragment.dismissLoadingDialog();
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            // A later load after completion brings the hidden bar back.
            if (fragment.progressBar.getVisibility() == View.GONE) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
            fragment.progressBar.setProgress(newProgress);
        }
    }
}
