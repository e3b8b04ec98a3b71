/*
 * Listener RhSdk gives the optional-update dialog, with the same behaviour as the forced one.
 * Update-later toasts, dismisses, and hands the held InitMessage to handleInitMessage so the app
 * listener gets onInit. Update-now toasts, dismisses and opens downUrl without reporting init.
 */
package com.dordavex.blend;

import android.content.Context;
import android.widget.Toast;

import com.dordavex.rh.model.InitMessage;
import com.dordavex.rh.update.UpdateDialogListener;
import com.dordavex.rh.update.UpdateNoticeDialog;
import com.dordavex.rh.utils.DigestUtil;

class UpdateDialogListenerTwo implements UpdateDialogListener {
	final Context context;
	final RhSdk owner;
	final InitMessage initMessage;
	UpdateDialogListenerTwo(RhSdk owner,Context context,InitMessage initMessage){
		this.owner = owner;
		this.context = context;
		this.initMessage = initMessage;
	}
	@Override
	public void onUpdateLater(UpdateNoticeDialog dialog) {

		Toast.makeText(context, "不去更新", Toast.LENGTH_SHORT).show();
		dialog.dismiss();
		owner.handleInitMessage(context, initMessage);

	}

	@Override
	public void onUpdateNow(UpdateNoticeDialog dialog, String downUrl) {
		Toast.makeText(context, "尝试去更新", Toast.LENGTH_SHORT).show();
		dialog.dismiss();
		DigestUtil.openUrl(context, downUrl);

	}
}
