/*
 * Clears PromptQueue's showing flag when the bind-phone dialog closes other than through its
 * listener; remaining items wait for another processNext call.
 */
package com.galneza.main;

import android.content.DialogInterface;

class PromptDismissListener implements DialogInterface.OnDismissListener {
    final PromptQueue queue;

    PromptDismissListener(PromptQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        queue.showing = false;
    }
}
