package com.dordavex.blend.wight;

import android.content.DialogInterface;

/**
 * The retry prompt's confirm button. The prompt closes by itself and the form keeps its input.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	final IdentifyDialog owner;
	
	ConfirmClickListener(IdentifyDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do; the prompt closes and the form stays open
	}

}
