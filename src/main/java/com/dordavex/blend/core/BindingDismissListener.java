/*
 * Clears the queue's showing flag when the text prompt closes. The button handlers detach this
 * listener before dismissing.
 */
package com.dordavex.blend.core;

import android.content.DialogInterface;

class BindingDismissListener implements DialogInterface.OnDismissListener {

    final DialogQueue queue;

    BindingDismissListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        queue.showing = false;
    }
}
