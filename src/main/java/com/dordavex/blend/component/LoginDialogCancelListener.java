/*
 * Handles the login dialog's cancel button: clearing the activity's subscriptions drops the
 * pending login result, then the dialog is hidden.
 */
package com.dordavex.blend.component;

import android.view.View;

import com.dordavex.blend.wight.LoadingClickListener;

class LoginDialogCancelListener implements LoadingClickListener {

	final LoginAcivity activity;

	LoginDialogCancelListener(LoginAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mSubscription.clear();
		activity.hideDialog();
	}
}
