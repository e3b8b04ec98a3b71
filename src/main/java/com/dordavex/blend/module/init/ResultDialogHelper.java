package com.dordavex.blend.module.init;

import android.content.Context;
import android.text.TextUtils;

import com.dordavex.blend.api.dao.UpdateInfo;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.wight.UpdateDialog;
import com.dordavex.blend.wight.WebDialog;

/**
 * Type "0" shows the notice message, "1" a confirm dialog without dismiss, "2" a dismissable one;
 * any other type, or a reply that cannot be read, reports success straight away.
 */
public class ResultDialogHelper {
    private static final String CODE_MESSAGE = "0";
    private static final String CODE_CONFIRM = "1";
    private static final String CODE_CONFIRM_CANCELABLE = "2";
    public Context context;
    public UpdateDialog confirmDialog;
    public UpdateDialog noticeDialog;
    StringCallback callback;

    public ResultDialogHelper(Context context) {
        this.context = context;
    }

    private void showConfirm(String content, String url, boolean isCouldDismiss, BooleanCallback ce) {
        // An empty tip or url skips the dialog and reports success; a null value throws, and the
        // catch in handleResult reports success too.
        if (content.equals("") || url.equals("")) {

            callback.onSuccess("success");
        } else {
            // Built once, so a second call keeps the first content, url and dismiss flag. Only a
            // dismissable update shows its "next" button.
            if (null == confirmDialog) {
                confirmDialog = new UpdateDialog(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"), content, !isCouldDismiss, new ConfirmClickListener(this, url, ce));
            }
            if (!confirmDialog.isShowing()) {
                confirmDialog.setCancelable(false);
                confirmDialog.show();
            }
        }

    }


    /**
     * forward decides whether closing the message reports success; an empty message reports it
     * straight away when forward is set.
     */
    final void showMessage(String msg, boolean forward) {
        if (TextUtils.isEmpty(msg)) {
            if (forward) {
                callback.onSuccess("success");
            }
        } else {
            new WebDialog(context, msg, new MessageDismissListener(this, forward)).show();
        }
    }

    public void handleResult(Context context, UpdateInfo result, StringCallback callback) {
        // Without a callback nothing happens, so the caller is never notified.
        if (null != callback) {
            this.callback = callback;
            try {
                if (result.getType().equals(CODE_MESSAGE)) {
                    showMessage(result.getNotice(), true);
                } else if (result.getType().equals(CODE_CONFIRM_CANCELABLE) || result.getType().equals(CODE_CONFIRM)) {
                    boolean isCouldDismiss = true;
                    if (result.getType().equals(CODE_CONFIRM_CANCELABLE)) {
                        isCouldDismiss = true;
                    } else if (result.getType().equals(CODE_CONFIRM)) {
                        isCouldDismiss = false;
                    }
                    showConfirm(result.getUpdateTip(), result.getUrl(), isCouldDismiss, new ResultDelegate(this, result));

                } else {

                    callback.onSuccess("success");
                }

            } catch (Exception e) {
                e.printStackTrace();
                callback.onSuccess("success");
            }
        }
    }

}
