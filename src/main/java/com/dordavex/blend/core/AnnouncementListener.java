package com.dordavex.blend.core;

import android.view.View;

import com.dordavex.blend.wight.WebDialog;
import com.dordavex.blend.wight.WebDialogListener;

/**
 * Handles the announcement click by closing it and moving to the next queued dialog.
 */
class AnnouncementListener implements WebDialogListener {

    final DialogQueue queue;

    AnnouncementListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onWebDialogClick(WebDialog webDialog, View view) {
        // showing is cleared before showNext, because showNext does nothing while it is true.
        queue.showing = false;
        // its dismiss listener would run after the next prompt opens and clear the flag that prompt set
        webDialog.setOnDismissListener(null);
        webDialog.dismiss();
        queue.showNext();
    }
}
