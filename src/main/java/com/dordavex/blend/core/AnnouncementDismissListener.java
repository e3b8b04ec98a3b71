/*
 * Clears the queue's showing flag when the announcement dialog closes. The click path detaches
 * this listener before dismissing.
 */
package com.dordavex.blend.core;

import android.content.DialogInterface;

class AnnouncementDismissListener implements DialogInterface.OnDismissListener {

    final DialogQueue queue;

    AnnouncementDismissListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        queue.showing = false;
    }
}
