/*
 * Handles the click on LoginFragment4's loading dialog by cancelling the pending request through
 * the presenter and then hiding the dialog.
 */
package com.galneza.module.account.ui;

import android.view.View;

import com.galneza.wight.LoadingClickListener;

class CancelClickListener implements LoadingClickListener {

    final LoginFragment4 fragment;

    CancelClickListener(LoginFragment4 fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.presenter.cancelRequest();
        fragment.hideLoadingDialog();
    }
}
