/*
 * Listener for PayWebFragment's loading dialog; a click on the dialog runs no code here.
 */
package com.galneza.module.pay.webview;

import android.view.View;

import com.galneza.wight.LoadingClickListener;

class WebDialogListener implements LoadingClickListener {

    final PayWebFragment fragment;

    WebDialogListener(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
