/*
 * Listener RhSdk gives the forced-update dialog. Update-later shows a short toast, dismisses the
 * dialog, and completes init by passing the held InitMessage to handleInitMessage. Update-now
 * shows a toast, dismisses the dialog and opens the download url without calling
 * handleInitMessage, so the listener's onInit is not reached on that path.
 */
package com.dordavex.blend;

import android.content.Context;
import android.widget.Toast;

import com.dordavex.rh.model.InitMessage;
import com.dordavex.rh.update.UpdateDialogListener;
import com.dordavex.rh.update.UpdateNoticeDialog;
import com.dordavex.rh.utils.DigestUtil;

class UpdateDialogListenerOne implements UpdateDialogListener {
	final Context context;
	final RhSdk owner;
	final InitMessage initMessage;
	UpdateDialogListenerOne(RhSdk owner,Context context,InitMessage initMessage){
		this.owner = owner;
		this.context = context;
		this.initMessage = initMessage;
	}
	@Override
	public void onUpdateLater(UpdateNoticeDialog dialog) {

		Toast.makeText(context, "不去更新", Toast.LENGTH_SHORT).show();
		dialog.dismiss();
		owner.handleInitMessage(context,initMessage);
	}

	@Override
	public void onUpdateNow(UpdateNoticeDialog dialog, String downUrl) {
		Toast.makeText(context, "尝试去更新", Toast.LENGTH_SHORT).show();
		dialog.dismiss();
		DigestUtil.openUrl(context, downUrl);

	}
}
