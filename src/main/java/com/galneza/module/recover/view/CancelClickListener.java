/*
 * Handles the contact dialog's negative button; the dialog closes itself, so nothing else is
 * needed.
 */
package com.galneza.module.recover.view;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ContactView view;
    CancelClickListener(ContactView view) {
        this.view = view;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 啥也不干
    }
}
