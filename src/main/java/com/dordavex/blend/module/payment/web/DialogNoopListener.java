/*
 * Listener for the chooser's loading dialog that ignores clicks, so the non-cancelable dialog
 * stays until showItems or showError dismisses it.
 */
package com.dordavex.blend.module.payment.web;

import android.view.View;

import com.dordavex.blend.wight.LoadingClickListener;

class DialogNoopListener implements LoadingClickListener {
    final PaymentChooserFragment fragment;

    DialogNoopListener(PaymentChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
