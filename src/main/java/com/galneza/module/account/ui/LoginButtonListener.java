/*
 * Click handler for the loading dialog: cancels the pending login by unsubscribing the owner's
 * LoginView, then hides the dialog.
 */
package com.galneza.module.account.ui;

import android.view.View;

import com.galneza.wight.LoadingClickListener;

class LoginButtonListener implements LoadingClickListener {
    final QuickLoginFragment owner;

    LoginButtonListener(QuickLoginFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.loginPresenter.unsubscribe();
        owner.dismissLoading();
    }
}
