/*
 * Handles the two buttons of the queued text prompt. Either button first clears the queue's
 * showing flag and detaches the dismiss listener, then closes the dialog and lets the queue show
 * its next task. Accept also opens the binding screen.
 */
package com.dordavex.blend.core;

import android.content.Intent;
import android.view.View;

import com.dordavex.blend.component.UserActicity;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.wight.VisitorDialog;
import com.dordavex.blend.wight.VisitorListener;

class BindingDialogListener implements VisitorListener {

    final DialogQueue queue;

    BindingDialogListener(DialogQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onVisitorClick(VisitorDialog visitorDialog, View view) {
        int viewId = view.getId();
        // The clicked view's id is compared with ids looked up by resource name. A click on any
        // other view is ignored and the dialog stays open.
        if (viewId == ResourceUtils.getResourceId(queue.activity, "btn_cancel", "id")) {
            queue.showing = false;
            // its dismiss listener would run after the next prompt opens and clear the flag that prompt set
            visitorDialog.setOnDismissListener(null);
            visitorDialog.dismiss();
            queue.showNext();
        } else if (viewId == ResourceUtils.getResourceId(queue.activity, "btn_accept", "id")) {
            queue.showing = false;
            visitorDialog.setOnDismissListener(null);
            visitorDialog.dismiss();
            // Opens the user screen in "binding" mode as a new task kept out of recents. showNext
            // still runs afterwards, so a queued prompt may appear over the old activity.
            queue.activity.startActivity(
                    UserActicity.getCreateIntent(queue.activity, "binding", "")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            queue.showNext();
        }
    }
}
