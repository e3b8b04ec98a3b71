package com.dordavex.blend;

import android.content.Context;

import com.dordavex.rh.update.UpdateDialogListener;
import com.dordavex.rh.update.UpdateNoticeDialog;

/**
 * Runs on the main thread to show the update dialog.
 */
class ShowUpdateDialogTask implements Runnable {

	final Context context;
	/**
	 * RhSdk passes the download URL here, and it is given to the dialog as its title argument.
	 */
	final String title;
	final String message;
	final boolean forced;
	final UpdateDialogListener listener;
	final RhSdk owner;

	ShowUpdateDialogTask(RhSdk owner, Context context, String title,
			String message, boolean forced, UpdateDialogListener listener) {
		this.owner = owner;
		this.context = context;
		this.title = title;
		this.message = message;
		this.forced = forced;
		this.listener = listener;
	}

	@Override
	public void run() {
		 new UpdateNoticeDialog(context,
		 title, message, forced, listener).show();		
	}

}
