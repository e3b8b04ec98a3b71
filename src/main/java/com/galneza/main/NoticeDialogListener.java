package com.galneza.main;

import android.view.View;

import com.galneza.wight.WebDialog;
import com.galneza.wight.WebDialogListener;

class NoticeDialogListener implements WebDialogListener {
    final PromptQueue queue;

    NoticeDialogListener(PromptQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onButtonClick(WebDialog dialog, View v) {
        // The flag is cleared before dismiss so that processNext() can open the next prompt.
        queue.showing = false;
        // its dismiss listener would run after the next prompt opens and clear the flag that prompt set
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        queue.processNext();
    }

}
