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
    public void onSuccess(IdentifyDialog loginDialog) {
        loginDialog.dismiss();
        action.execute();
    }

    @Override
    public void onCancel(IdentifyDialog loginDialog) {
        if (!AppConfig.alwaysConfirm) {
            action.execute();
        }
        loginDialog.dismiss();
    }
}
