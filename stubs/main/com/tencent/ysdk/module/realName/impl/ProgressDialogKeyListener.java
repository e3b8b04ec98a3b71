// Stand-in for the YSDK vendor SDK (no registry serves it): while the registration is being sent,
// the back key on the progress dialog does what it does on the form (reports and leaves).
package com.tencent.ysdk.module.realName.impl;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ProgressDialogKeyListener implements DialogInterface.OnKeyListener {
    final RegisterRealNameActivity activity;

    ProgressDialogKeyListener(RegisterRealNameActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        dialog.dismiss();
        return activity.onKeyDown(keyCode, event);
    }
}
