/*
 * Callbacks the update notice dialog fires when a button is tapped.
 */
package com.dordavex.rh.update;

public abstract interface UpdateDialogListener {
	public abstract void onUpdateNow(UpdateNoticeDialog dialog, String downListUrl);
	
	public abstract void onUpdateLater(UpdateNoticeDialog dialog);
}
