/*
 * Dismisses the dialog currently held by the holder, rather than the dialog passed to the click.
 */
package com.dordavex.blend.module.init;

import android.view.View;

import com.dordavex.blend.wight.WebDialog;
import com.dordavex.blend.wight.WebDialogListener;

class NoticeDismissListener implements WebDialogListener {
    final NoticeDialogHolder holder;

    NoticeDismissListener(NoticeDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onWebDialogClick(WebDialog dialog, View v) {
        holder.dialog.dismiss();
    }
}
