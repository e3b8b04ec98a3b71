/*
 * Cancel-button handler for the registration loading dialog. It unsubscribes the presenter,
 * removes a queued RegisterTask and hides the dialog.
 */
package com.galneza.module.account.ui;

import android.view.View;

import com.galneza.wight.LoadingClickListener;

class RegisterDialogCancelListener implements LoadingClickListener
{
    final RegisterFragment2 owner;

    RegisterDialogCancelListener(RegisterFragment2 fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        this.owner.presenter.unsubscribe();
        if (this.owner.pendingTask != null) {
            this.owner.handler.removeCallbacks(this.owner.pendingTask);
        }

        this.owner.hideLoadingDialog();
    }

}
