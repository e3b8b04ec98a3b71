/*
 * Cancels a login in progress from the loading dialog. It stops the fragment's presenter,
 * unsubscribes every pending Rx task in the shared CompositeSubscription, and closes the dialog.
 */
package com.dordavex.blend.module.account;

import android.view.View;

import com.dordavex.blend.wight.LoadingClickListener;

class LoginCancelListener implements LoadingClickListener {

    final LoginFragment2 fragment;

    LoginCancelListener(LoginFragment2 target) {
        fragment = target;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.onStop();
        fragment.pendingTasks.clear();
        fragment.dismissLoadingDialog();
    }
}
