/*
 * Handles the contact dialog's positive button by forwarding the number part of the view's qq
 * text.
 */
package com.galneza.module.recover.view;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ContactView view;
    ConfirmClickListener(ContactView view) {
        this.view = view;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (view.contactListener != null) {
            // Splits on the full-width colon: "a：b" yields "b", while no colon or several colons
            // yield null.
            String[] qqSet = view.qq.split("：");
            String qqNumber = null;
            if (qqSet.length == 2) {
                qqNumber = qqSet[1];
            }
            view.contactListener.onQqSelected(qqNumber);
        }
    }
}
