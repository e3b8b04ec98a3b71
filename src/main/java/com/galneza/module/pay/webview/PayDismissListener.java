/*
 * Listener for PayWebViewFragment's loading dialog; a click on the dialog closes it.
 */
package com.galneza.module.pay.webview;

import android.view.View;

import com.galneza.wight.LoadingClickListener;

class PayDismissListener implements LoadingClickListener {

    final PayWebViewFragment fragment;

    PayDismissListener(PayWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's dialog field is set when the dialog is built with this listener, so it
        // exists before any click reaches here.
        fragment.dialog.dismiss();
    }
}
