/*
 * Decides from an UpdateDao's type whether to show an update prompt, a notice page or nothing. It
 * reports the outcome through the ResultCallback given to handleResponse. Type "0" shows the
 * notice, and types "1" and "2" show an update dialog whose choice decides whether success is
 * reported when the notice closes. Other types report success at once. The callback field is
 * shared with the listener classes, so handleResponse must run before any dialog method.
 */
package com.galneza.module.init;

import android.content.Context;
import android.text.TextUtils;

import com.galneza.data.UpdateDao;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.UpdateDialog;
import com.galneza.wight.WebDialog;

/**
 * 通知处理者，处理公告与更新提示
 */

public class NoticeHandler {

    /**
     * Type codes compared against UpdateDao.getType: notice only, optional update and forced
     * update.
     */
    private static final String TYPE_NOTICE = "0",
            TYPE_UPDATE = "1",
            TYPE_FORCE_UPDATE = "2";

    public Context context;
    public UpdateDialog primaryDialog;
    public UpdateDialog secondaryDialog;

    ResultCallback callback;

    public NoticeHandler(Context context) {
        this.context = context;
    }

    /**
     * 第一次弹出更新对话框
     */
    private void showPrimaryDialog(final String msg, final String key, final boolean isforce,
                                   final BooleanCallback listener) {
        // With an empty message or URL there is nothing to show, so report success.
        if (msg.equals("") || key.equals("")) {
            callback.onResult("success");
            return;
        }
        // The dialog is built once and reused, so later calls keep the first message, force flag
        // and URL.
        if (primaryDialog == null) {
            int resStyle = ResourceUtils.getResId(context, "Sj_MyDialog", "style");
            primaryDialog = new UpdateDialog(context, resStyle, msg, isforce, new PrimaryNoticeListener(this, key, listener));
        }
        if (!primaryDialog.isShowing()) {
            primaryDialog.setCancelable(false);
            primaryDialog.show();
        }
    }

    /**
     * An empty notice reports success whatever initRequired is; otherwise success is reported on
     * the notice button only when initRequired is true.
     */
    final void showNotice(String noticeChn, boolean initRequired) {
        if (TextUtils.isEmpty(noticeChn)) {
            callback.onResult("success");
        } else {
            WebDialog webDialog = new WebDialog(context, noticeChn, new NoticeMessageListener(this, initRequired));
            webDialog.show();
        }
    }


    /**
     * 第二次弹出更新对话框
     */
    private void showSecondaryDialog(final String msg, final String key, final boolean isforce,
                                     final BooleanCallback listener) {
        if (msg.equals("") || key.equals("")) {
            callback.onResult("success");
            return;
        }
        if (secondaryDialog == null) {
            int resStyle = ResourceUtils.getResId(context, "Sj_MyDialog", "style");
            secondaryDialog = new UpdateDialog(context, resStyle, msg, isforce, new SecondaryNoticeListener(this, key, listener));
        }
        if (!secondaryDialog.isShowing()) {
            secondaryDialog.setCancelable(false);
            secondaryDialog.show();
        }
    }


    public void handleResponse(Context context, UpdateDao response,
                               ResultCallback callback) {
        // With no callback nothing is shown, since every path ends by reporting to it.
        if (callback != null) {
            this.callback = callback;
        } else {
            return;
        }
        // Any exception, for example a null type, is printed and then reported like an unknown
        // type.
        try {
            if (response.getType().equals(TYPE_NOTICE)) {
                showNotice(response.getNotice(), true);
            } else if (response.getType().equals(TYPE_FORCE_UPDATE) || response.getType().equals(TYPE_UPDATE)) {
                boolean isForce = false;
                if (response.getType().equals(TYPE_FORCE_UPDATE)) {
                    isForce = true;
                }
                // Example: with type "1", tapping update opens the URL and the callback gets
                // false, so a non-empty notice then closes without reporting success.
                showPrimaryDialog(response.getUpdateTip(), response.getUrl(),
                        isForce, new NoticeResultCallback(this, response));

            } else {
                this.callback.onResult("success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onResult("success");
        }
    }

}
