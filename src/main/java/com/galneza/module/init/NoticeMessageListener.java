/*
 * Closes the notice WebDialog when its button is clicked and, only when notifySuccess is set,
 * reports "success" through the handler's shared callback, which ends the init flow.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.wight.WebDialog;
import com.galneza.wight.WebDialogListener;

class NoticeMessageListener implements WebDialogListener {

    final NoticeHandler owner;

    final boolean notifySuccess;

    NoticeMessageListener(NoticeHandler owner, boolean notifySuccess) {
        this.owner = owner;
        this.notifySuccess = notifySuccess;
    }

    @Override
    public void onButtonClick(WebDialog dialog, View view) {
        dialog.dismiss();
        if (notifySuccess) {
            owner.callback.onResult("success");
        }
    }
}
