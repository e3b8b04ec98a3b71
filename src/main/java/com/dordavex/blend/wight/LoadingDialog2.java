/*
 * Shows a loading message with an animated ClockView and an optional cancel button whose clicks go
 * to a LoadingClickListener. It is built through LoadingDialogBuilder2, and onCreate applies the
 * stored message and flags. show starts the clock and dismiss stops it, so the animation runs only
 * while the dialog is up.
 */
package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordavex.blend.utils.ResourceUtils;

public class LoadingDialog2 extends Dialog implements android.view.View.OnClickListener {
	private ClockView clockView;
	private Button cancelButton;
	private TextView messageView;
	private String message;
	private boolean clickable;
	/**
	 * Decides only whether the cancel button is shown; onCreate always calls setCancelable(false)
	 * on the dialog itself.
	 */
	private boolean cancelable;
	private LoadingClickListener listener;

	private LoadingDialog2(Context context) {
		super(context);
	}

	LoadingDialog2(Context context, int theme, String msg, boolean clickable, LoadingClickListener loadingClickListener, boolean cancel) {
		super(context, theme);
		message = msg;
		this.clickable = clickable;
		listener = loadingClickListener;
		cancelable = cancel;
	}

	public void dismiss() {
		super.dismiss();
		// The null check covers a dismiss that comes before the dialog was ever created.
		if (clockView != null)
			clockView.stop();
	}

	public void onClick(View view) {
		if (listener != null)
			listener.onClick(view);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtils.getResId(getContext(), "sjdialog_loading", "layout"));
		
		cancelButton = (Button) findViewById(ResourceUtils.getResId(getContext(), "cancel_btn", "id"));
		messageView = (TextView) findViewById(ResourceUtils.getResId(getContext(), "tv_login", "id"));
		clockView = (ClockView) findViewById(ResourceUtils.getId(getContext(), "img_loading"));
		
		cancelButton.setOnClickListener(this);
		setCancelable(false);
		messageView.setText(message);
		// Applied after setOnClickListener, which would otherwise make the button clickable again.
		cancelButton.setClickable(clickable);
		if (!cancelable) {
			cancelButton.setVisibility(View.GONE);
		}
	}

	public void show() {
		super.show();
		// show runs onCreate on its first call, so clockView has been found by the time start is
		// called.
		clockView.start();
	}

}
