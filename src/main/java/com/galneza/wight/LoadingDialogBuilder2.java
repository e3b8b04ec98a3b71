/*
 * Fluent builder for LoadingDialog2 that defaults to a login-in-progress message, a clickable and
 * visible cancel button, and theme 0; build requires a listener.
 */
package com.galneza.wight;

import android.content.Context;

public final class LoadingDialogBuilder2 {
	private String message = "登录中...";
	private boolean clickable = true;
	private int style = 0;
	private boolean showCancelButton = true;
	private LoadingClickListener listener = null;
	private Context context;

	public LoadingDialogBuilder2(Context context) {
		this.context = context;
	}

	public LoadingDialog2 build() {
		// build fails fast with a NullPointerException if setListener was never called.
		if(listener == null)
			throw new NullPointerException("监听器没有定义");
		// Negative styles are reset to 0; for example, setStyle(-5) builds with theme 0, which
		// Dialog treats as its default theme.
		if(style <= 0) {
			style = 0;
		}
		return new LoadingDialog2(this.context, style, message, clickable, listener, showCancelButton);
	}

	public LoadingDialogBuilder2 setStyle(int style) {
		this.style = style;
		return this;
	}

	public LoadingDialogBuilder2 setListener(LoadingClickListener listener) {
		this.listener = listener;
		return this;
	}

	public LoadingDialogBuilder2 setMessage(String message){
		this.message = message;
		return this;
	}

	public LoadingDialogBuilder2 setShowCancelButton(boolean showCancelButton){
		this.showCancelButton = showCancelButton;
		return this;
	}

	public LoadingDialogBuilder2 setClickable(boolean clickable){
		this.clickable = clickable;
		return this;
	}
}
