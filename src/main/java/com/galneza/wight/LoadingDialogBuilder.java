/*
 * Collects a message, button text, cancel flag and listener through chained setters that start
 * from built-in default texts, and builds a LoadingDialog from them.
 */
package com.galneza.wight;

import android.content.Context;

public final class LoadingDialogBuilder
{

	private String message = "登录中...";
	private boolean cancelable = true;
	private String buttonText = "确定";
	private LoadingDialogListener listener = null;
	private Context context;

	public LoadingDialogBuilder(Context context)
	{
		this.context = context;
	}

	public LoadingDialog build()
	{

		// A listener is required: build throws NullPointerException when setListener was never
		// called or was given null.
		if (listener == null)
		{
			throw new NullPointerException("监听器没有定义");
		}
		return new LoadingDialog(context, message, buttonText, cancelable, listener);
	}

	public LoadingDialogBuilder setListener(LoadingDialogListener listener)
	{
		this.listener = listener;
		return this;
	}

	public LoadingDialogBuilder setMessage(String message)
	{
		this.message = message;
		return this;
	}

	public LoadingDialogBuilder setCancelable(boolean cancelable)
	{
		this.cancelable = cancelable;
		return this;
	}

	public LoadingDialogBuilder setButtonText(String buttonText)
	{
		this.buttonText = buttonText;
		return this;
	}
}
