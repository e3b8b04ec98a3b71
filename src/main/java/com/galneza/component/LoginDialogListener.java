/*
 * Lets a click on the login loading dialog dismiss it through the activity's hideDialog.
 */
package com.galneza.component;

import android.view.View;

import com.galneza.wight.LoadingClickListener;

class LoginDialogListener implements LoadingClickListener {

    final LoginAcivity activity;

    LoginDialogListener(LoginAcivity acivity) {
        this.activity = acivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideDialog();
    }
}
