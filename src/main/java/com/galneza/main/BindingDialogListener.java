/*
 * Handles the two buttons of the message dialog that PromptQueue shows for TYPE_MESSAGE prompts.
 * Either button clears the queue's showing flag, closes the dialog and advances the queue, and
 * accept first opens UserActicity's binding screen in a new task.
 */
package com.galneza.main;

import android.content.Intent;
import android.view.View;

import com.galneza.component.UserActicity;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.VisitorDialog;
import com.galneza.wight.VisitorDialogListener;

class BindingDialogListener implements VisitorDialogListener {
    final PromptQueue queue;

    BindingDialogListener(PromptQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onButtonClick(VisitorDialog dialog, View v) {

        int id = v.getId();

        // Button ids are looked up by resource name on each click; a click on any other view
        // leaves the dialog open and the queue blocked.
        if (id == ResourceUtils.getResourceId(queue.activity, "btn_cancel", "id")) {
            queue.showing = false;
            // its dismiss listener would run after the next prompt opens and clear the flag that prompt set
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            queue.processNext();
        } else if (id == ResourceUtils.getResourceId(queue.activity, "btn_accept", "id")) {
            queue.showing = false;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            Intent intent = UserActicity.getCreateIntent(queue.activity, "binding", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            queue.activity.startActivity(intent);
            queue.processNext();
        }

    }


}
