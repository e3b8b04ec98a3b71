/*
 * Button handler for NoticeHandler's first update dialog, which closes the dialog first; update
 * then opens the stored URL and answers false, and next answers true.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.utils.CommonUtils;
import com.galneza.wight.UpdateDialogListener;

class PrimaryNoticeListener implements UpdateDialogListener {

    final NoticeHandler owner;
    final String key;
    final BooleanCallback callback;

    PrimaryNoticeListener(NoticeHandler owner, String key, BooleanCallback listener) {
        this.owner = owner;
        this.key = key;
        this.callback = listener;
    }

    @Override
    public void onUpdateClick(View view) {
        owner.primaryDialog.dismiss();
        // A failure to open the URL is printed and ignored, so the flow still continues with
        // false.
        try {
            CommonUtils.openUrl(owner.context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onResult(false);
    }

    @Override
    public void onNextClick(View view) {
        owner.primaryDialog.dismiss();
        callback.onResult(true);
    }
}
