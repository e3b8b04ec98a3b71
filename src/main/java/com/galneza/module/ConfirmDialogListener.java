/*
 * Connects a RealNameDialog to a ConfirmAction. Verification dismisses the dialog and runs the
 * action; closing runs the action only outside test mode.
 */
package com.galneza.module;

import com.galneza.config.SdkConfig;
import com.galneza.wight.RealNameDialog;
import com.galneza.wight.RealNameListener;

class ConfirmDialogListener implements RealNameListener
{
    final PayBaseFragment owner;
    final ConfirmAction callback;
    ConfirmDialogListener(PayBaseFragment payBaseFragment, ConfirmAction action) {
        owner = payBaseFragment;
        callback = action;
    }

    @Override
    public void onVerified(RealNameDialog dialog) {
        dialog.dismiss();
        callback.onConfirm();
    }

    @Override
    public void onClose(RealNameDialog dialog) {
        // With SdkConfig.testMode true, closing only dismisses the dialog and the pending action
        // is never run.
        if (!SdkConfig.testMode) {
            callback.onConfirm();
        }
        dialog.dismiss();
    }
}
