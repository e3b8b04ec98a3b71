/*
 * Closes the holder's stored dialog when the WebDialog button is clicked, using the holder's field
 * rather than the dialog argument.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.wight.WebDialog;
import com.galneza.wight.WebDialogListener;

class ConfirmDialogListener implements WebDialogListener {

    final ConfirmDialogHolder holder;

    ConfirmDialogListener(ConfirmDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onButtonClick(WebDialog dialog, View view) {
        holder.dialog.dismiss();
    }
}
