/*
 * Handles the cancel click on the login loading dialog by stopping the presenter, dropping
 * in-flight Rx subscriptions and hiding the dialog.
 */
package com.dordavex.blend.module.account;

import android.view.View;

import com.dordavex.blend.wight.LoadingClickListener;

class LoadingDialogCancelListener  implements LoadingClickListener{

    final LoginFragment3 fragment;

    LoadingDialogCancelListener(LoginFragment3 f){
        this.fragment=f;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.onStop();
        // clear() unsubscribes every held subscription but leaves the composite usable for later
        // logins.
        fragment.pendingRequests.clear();
        fragment.dismissLoadingDialog();
    }
}
