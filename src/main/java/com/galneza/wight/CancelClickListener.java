/*
 * Negative-button handler for the retry alert shown by RealNameDialog; it reports the click as a
 * close of the real-name dialog when a listener is set.
 */
package com.galneza.wight;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final RealNameDialog dialog;

    CancelClickListener(RealNameDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is the RealNameDialog; the dialog parameter is the alert that was clicked.
        if (this.dialog.listener != null) {
            this.dialog.listener.onClose(this.dialog);
        }
    }

}
