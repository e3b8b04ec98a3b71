/*
 * Main-thread task, posted by RhSdk.showUpdateDialog, that builds an UpdateNoticeDialog from the
 * stored url, message and forced flag and shows it. The stored listener handles what the user
 * picks.
 */
package com.dordavex.blend;

import android.content.Context;

import com.dordavex.rh.update.UpdateDialogListener;
import com.dordavex.rh.update.UpdateNoticeDialog;

class ShowUpdateDialogTask implements Runnable {

	final Context context;
	/**
	 * The download URL RhSdk passes; the dialog takes it as its updateUrl.
	 */
	final String downloadUrl;
	final String message;
	final boolean forced;
	final UpdateDialogListener listener;
	final RhSdk owner;

	ShowUpdateDialogTask(RhSdk owner, Context context, String downloadUrl,
			String message, boolean forced, UpdateDialogListener listener) {
		this.owner = owner;
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.message = message;
		this.forced = forced;
		this.listener = listener;
	}

	@Override
	public void run() {
		 new UpdateNoticeDialog(context,
		 downloadUrl, message, forced, listener).show();		
	}

}
