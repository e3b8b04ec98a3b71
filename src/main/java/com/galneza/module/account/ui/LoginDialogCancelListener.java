/*
 * Cancel-button handler for the login loading dialog. It drops the presenter's subscriptions,
 * removes a still-queued LoginTask and then hides the dialog.
 */
package com.galneza.module.account.ui;

import android.view.View;

import com.galneza.wight.LoadingClickListener;

class LoginDialogCancelListener implements LoadingClickListener
{
    final LoginFragment3 owner;

    LoginDialogCancelListener(LoginFragment3 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.presenter.unsubscribe();
        if (this.owner.pendingLogin != null)
        {
            // Removing the runnable before it fires is what actually stops the delayed login;
            // hiding the dialog alone would not.
            this.owner.handler.removeCallbacks(this.owner.pendingLogin);
        }

        this.owner.hideLoadingDialog();

    }

}
