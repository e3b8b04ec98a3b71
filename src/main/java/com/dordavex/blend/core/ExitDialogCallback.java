/*
 * Handles the three outcomes of the exit dialog that BlendSdk.showExitDialog builds. Cancel
 * dismisses the dialog and reports "fail". An ad click opens a valid URL with an ACTION_VIEW
 * intent. Confirm migrates accounts, dismisses the dialog, records the exit with EventTracker and
 * reports ExitSuccess. When the listener is null, only the local steps run.
 */
package com.dordavex.blend.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.utils.EventTracker;
import com.dordavex.blend.utils.VersionUtils;
import com.dordavex.blend.wight.ExitDialog;
import com.dordavex.blend.wight.ExitDialogListener;

class ExitDialogCallback implements ExitDialogListener{

	
    final Activity activity;
    final ExitListener listener;
    final BlendSdk sdk;
	
	ExitDialogCallback(BlendSdk sdk,ExitListener listener,Activity activity){
		this.sdk = sdk;
		this.listener = listener;
		this.activity = activity;
	}
	@Override
	public void onCancel(ExitDialog dialog) {
		dialog.dismiss();
        if (listener != null) {
            listener.fail("fail");
        }
	}

	@Override
	public void onAdClick(ExitDialog dialog, String url) {
		// Invalid URLs are ignored; a failure to start the viewer, for example when no app can
		// handle it, is only printed.
		if (VersionUtils.isValidUrl(url)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
	}

	@Override
	public void onConfirm(ExitDialog dialog) {
		// init runs before migrateAccounts so the manager has a context even if no login ran in
		// this process.
		AccountManager.getInstance().init(activity);
		AccountManager.getInstance().migrateAccounts();
		dialog.dismiss();
		EventTracker.getInstance(activity).onExit(activity);
		if(listener != null){
			listener.ExitSuccess("exit");
		}
	}

}
