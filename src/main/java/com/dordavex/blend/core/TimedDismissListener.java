/*
 * Clears the queue's showing flag when the identify dialog closes. Its success and cancel handlers
 * detach this listener first.
 */
package com.dordavex.blend.core;

import android.content.DialogInterface;

class TimedDismissListener implements DialogInterface.OnDismissListener {

    final DialogQueue queue;

    TimedDismissListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        queue.showing = false;
    }
}
