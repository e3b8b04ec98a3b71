/*
 * Closes the clicked notice dialog. Only when forward is set does it report "success" through the
 * helper's callback. Otherwise init ends without a success report.
 */
package com.dordavex.blend.module.init;

import android.view.View;

import com.dordavex.blend.wight.WebDialog;
import com.dordavex.blend.wight.WebDialogListener;

class MessageDismissListener implements WebDialogListener {
    final ResultDialogHelper helper;
    final boolean forward;

    MessageDismissListener(ResultDialogHelper helper, boolean forward) {
        this.helper = helper;
        this.forward = forward;
    }

    @Override
    public void onWebDialogClick(WebDialog dialog, View v) {
        dialog.dismiss();
        if (forward) {
            helper.callback.onSuccess("success");
        }
    }
}
