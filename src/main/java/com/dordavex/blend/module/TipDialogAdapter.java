/*
 * Listener for the identity dialog that BasePaymentFragment.runWithTip shows, holding the pending
 * PayAction. Success always dismisses the dialog and then runs the action.
 */
package com.dordavex.blend.module;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.wight.IdentifyDialog;
import com.dordavex.blend.wight.IdentifyListener;

class TipDialogAdapter implements IdentifyListener {
    BasePaymentFragment fragment2;
    PayAction action;

    TipDialogAdapter(BasePaymentFragment fragment2, PayAction action) {
        this.fragment2 = fragment2;
        this.action = action;
    }

    @Override
    public void onSuccess(IdentifyDialog identifyDialog) {
        identifyDialog.dismiss();
        action.execute();
    }

    @Override
    public void onCancel(IdentifyDialog identifyDialog) {
        // Cancel still runs the action unless AppConfig.alwaysConfirm is set, so only
        // always-confirm mode lets cancel stop the payment step.
        if (!AppConfig.alwaysConfirm) {
            action.execute();
        }
        identifyDialog.dismiss();
    }
}
