/*
 * Button handler for NoticeHandler's second update dialog: update tries to open the stored URL and
 * answers false, while next answers true.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.utils.CommonUtils;
import com.galneza.wight.UpdateDialogListener;

class SecondaryNoticeListener implements UpdateDialogListener {

    final NoticeHandler owner;
    final String key;
    final BooleanCallback callback;

    SecondaryNoticeListener(NoticeHandler owner, String key, BooleanCallback listener) {
        this.owner = owner;
        this.key = key;
        this.callback = listener;
    }

    @Override
    public void onUpdateClick(View view) {
        owner.primaryDialog.dismiss();
        // Exceptions from opening the URL are printed and swallowed, so the callback still
        // receives false.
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
