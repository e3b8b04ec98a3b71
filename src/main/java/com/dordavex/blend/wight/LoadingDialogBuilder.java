/*
 * Collects the text, button text, cancelable flag and listener for a LoadingDialog. Every value
 * except the listener has a fixed default, and build requires the listener.
 */
package com.dordavex.blend.wight;

import android.content.Context;

public final class LoadingDialogBuilder {
    private String text = "登录中...";
    private boolean cancelable = true;
    private String buttonText = "确定";
    private LoadingDialogListener listener = null;

    private Context context;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialog build() {
        // Without a call to setListener, this throws NullPointerException instead of building.
        if (listener == null)
            throw new NullPointerException("监听器没有定义");
        return new LoadingDialog(context, text, buttonText, cancelable, listener);
    }

    /**
     * Each setter returns this for chaining, and a later call overwrites an earlier one.
     */
    public LoadingDialogBuilder setListener(LoadingDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadingDialogBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public LoadingDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialogBuilder setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }
}
