/*
 * Receives the dialog and the clicked view for each LoadingDialog click.
 */
package com.dordavex.blend.wight;

import android.view.View;

public interface LoadingDialogListener {
    void onLoadingClick(LoadingDialog dialog, View v);
}
