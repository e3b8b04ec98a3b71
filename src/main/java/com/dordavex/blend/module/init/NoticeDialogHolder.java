/*
 * Shows a web dialog for a non-null, non-empty url and keeps the latest one in a field. Each call
 * replaces that field with a new dialog.
 */
package com.dordavex.blend.module.init;

import android.content.Context;

import com.dordavex.blend.wight.WebDialog;

class NoticeDialogHolder {
    public WebDialog dialog;
    private Context context;

    public NoticeDialogHolder(Context context) {
        this.context = context;
    }

    public void showNotice(String title, String url) {
        if (url != null && !url.equals("")) {
            dialog = new WebDialog(context, url, new NoticeDismissListener(this));
            dialog.show();
        }
    }
}
