/*
 * Handles the two buttons of the update dialog, and both first dismiss the helper's confirm
 * dialog. Update opens the url, printing any exception, then reports false. Next reports true.
 * Through ResultDelegate, true means that closing the notice reports success. False shows the
 * notice without reporting success, so init never completes.
 */
package com.dordavex.blend.module.init;

import android.view.View;

import com.dordavex.blend.utils.VersionUtils;
import com.dordavex.blend.wight.UpdateListener;

class ConfirmClickListener implements UpdateListener {
    final ResultDialogHelper helper;
    final String url;
    final BooleanCallback callback;

    ConfirmClickListener(ResultDialogHelper helper, String url, BooleanCallback callback) {
        this.helper = helper;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onUpdateClick(View v) {
        helper.confirmDialog.dismiss();
        try {
            VersionUtils.openUrl(helper.context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onResult(false);
    }

    @Override
    public void onNextClick(View v) {
        helper.confirmDialog.dismiss();
        callback.onResult(true);
    }
}
