/*
 * Positive-button handler attached to the retry alert in RealNameDialog, holding a reference to
 * that dialog.
 */
package com.galneza.wight;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final RealNameDialog dialog;

    ConfirmClickListener(RealNameDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
