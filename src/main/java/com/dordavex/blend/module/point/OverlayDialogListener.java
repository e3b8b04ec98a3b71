/*
 * Handles the button of the overlay-permission dialog that FloatManager shows: it closes the
 * dialog and opens this app's settings page.
 */
package com.dordavex.blend.module.point;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordavex.blend.wight.LoadingDialog;
import com.dordavex.blend.wight.LoadingDialogListener;

class OverlayDialogListener implements LoadingDialogListener {
    final FloatManager manager;
    final Context context;

    OverlayDialogListener(FloatManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onLoadingClick(LoadingDialog dialog, View view) {
        dialog.dismiss();
        Intent intent = manager.createSettingsIntent(context);
        Context appContext = this.context.getApplicationContext();
        // Started from the application context, which works because createSettingsIntent sets
        // NEW_TASK.
        appContext.startActivity(intent);
    }
}
