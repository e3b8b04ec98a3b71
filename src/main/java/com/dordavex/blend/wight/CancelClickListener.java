/*
 * Reports a negative-button click on the retry prompt to the identify dialog's listener as a
 * cancel, skipping it when no listener is set.
 */
package com.dordavex.blend.wight;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final IdentifyDialog owner;

	CancelClickListener(IdentifyDialog dialog) {
		owner = dialog;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		if (owner.listener != null) {
			owner.listener.onCancel(owner);
		}
	}

}
