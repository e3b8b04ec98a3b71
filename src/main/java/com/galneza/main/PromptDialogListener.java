package com.galneza.main;

import com.galneza.wight.RealNameDialog;
import com.galneza.wight.RealNameListener;

class PromptDialogListener
        implements RealNameListener {

    final PromptQueue queue;

    PromptDialogListener(PromptQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onVerified(RealNameDialog dialog) {
        // Verifying and closing behave the same way: both clear the flag, dismiss the dialog and
        // move to the next prompt.
        queue.showing = false;
        // its dismiss listener would run after the next prompt opens and clear the flag that prompt set
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        queue.processNext();
    }


    @Override
    public void onClose(RealNameDialog dialog) {
        queue.showing = false;
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        queue.processNext();
    }
}
