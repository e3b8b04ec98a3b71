package com.dordavex.blend.core;

import com.dordavex.blend.wight.IdentifyDialog;
import com.dordavex.blend.wight.IdentifyListener;

/**
 * Success and cancel are handled the same way: close the dialog, then show the next one.
 */
class TimedDialogListener implements IdentifyListener {

    final DialogQueue queue;

    TimedDialogListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onSuccess(IdentifyDialog identifyDialog) {
        // showing must be false before showNext, or the queue stalls.
        queue.showing = false;
        // its dismiss listener would run after the next prompt opens and clear the flag that prompt set
        identifyDialog.setOnDismissListener(null);
        identifyDialog.dismiss();
        queue.showNext();
    }

    @Override
    public void onCancel(IdentifyDialog identifyDialog) {
        queue.showing = false;
        identifyDialog.setOnDismissListener(null);
        identifyDialog.dismiss();
        queue.showNext();
    }
}
