/*
 * Shows a WebDialog for a user id and keeps it in the dialog field so its listener can dismiss it.
 */
package com.galneza.module.init;

import android.content.Context;

import com.galneza.wight.WebDialog;

class ConfirmDialogHolder {

    private Context context;
    public WebDialog dialog;

    public ConfirmDialogHolder(Context context) {
        this.context = context;
    }

    public void showDialog(String gameId,
                           String userId) {
        // A null or empty user id shows nothing and leaves the dialog field as it was.
        if (userId != null && !userId.equals("")) {
            dialog = new WebDialog(context, userId, new ConfirmDialogListener(this));
            dialog.show();
        }
    }


}
