/*
 * Keeps at most one Dialog in a static field. show first dismisses any previous dialog, then
 * builds, fills and shows a new one, and dismiss clears the field. As with any Dialog, both calls
 * belong on the main thread.
 */
package com.galretec.sdk.family.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galretec.sdk.utils.ResourceUtil;
import com.galretec.sdk.utils.ToastUtils;

/**
 * The one spinner dialog shown while a request runs.
 */
public class LoadingDialog {
    private static Dialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceUtil.getResourceId(context, "layout", "huo_sdk_dialog_loading"));
        ((TextView) dialog.findViewById(ResourceUtil.getId(context, "huo_sdk_tv_loading"))).setText(message);
        ((ImageView) dialog.findViewById(ResourceUtil.getId(context, "huo_sdk_iv_loading"))).startAnimation(ToastUtils.createRotateAnimation());
        // Not cancellable, so the back key and outside taps leave it up; only dismiss or a later
        // show removes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
