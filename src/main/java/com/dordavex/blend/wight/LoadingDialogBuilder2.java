/*
 * Collects settings for LoadingDialog2 and creates the dialog in build, which throws
 * NullPointerException when no listener was set. Defaults come from the instance initializer: a
 * fixed message, cancelable and showCancel true, and theme 0.
 */
package com.dordavex.blend.wight;

import android.content.Context;

public final class LoadingDialogBuilder2 {

	public LoadingDialogBuilder2(Context ctx) {
		context =  ctx;
	}

	public LoadingDialog2 build() {
		if (listener == null)
			throw new NullPointerException("监听器没有定义");
		else {
			// Negative themes are turned into 0, which Dialog treats as the default theme.
			if (theme <= 0)
				theme = 0;
			// showCancel becomes the button's clickable flag and cancelable decides whether the
			// button is visible.
			return new LoadingDialog2(context, theme, message, showCancel, listener, cancelable);
		}
	}

	public LoadingDialogBuilder2 setTheme(int t) {
		theme = t;
		return this;
	}

	public LoadingDialogBuilder2 setListener(LoadingClickListener l) {
		listener = l;
		return this;
	}

	public LoadingDialogBuilder2 setMessage(String msg) {
		message = msg;
		return this;
	}

	public LoadingDialogBuilder2 setShowCancel(boolean show) {
		showCancel = show;
		return this;
	}

	public LoadingDialogBuilder2 setCancelable(boolean cancel) {
		cancelable = cancel;
		return this;
	}

	private String message;
	private boolean cancelable;
	private int theme;
	private boolean showCancel;
	private LoadingClickListener listener;
	private Context context;

	{
		message = "登录中...";
		cancelable = true;
		theme = 0;
		showCancel = true;
		listener = null;
	}
}
