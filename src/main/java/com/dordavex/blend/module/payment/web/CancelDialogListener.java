/*
 * Listener attached to WebPayFragment's loading dialog; a click dismisses that same dialog through
 * the fragment's loadingDialog field.
 */
package com.dordavex.blend.module.payment.web;

import android.view.View;

import com.dordavex.blend.wight.LoadingClickListener;

class CancelDialogListener implements LoadingClickListener {
    final WebPayFragment fragment;

    CancelDialogListener(WebPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadingDialog.dismiss();
    }
}
