/*
 * Shows a message with one button, created through LoadingDialogBuilder because the full
 * constructor is package-private and the context-only one is private. The constructor only stores
 * the texts, the flag and the listener. onCreate inflates the layout, binds those values to the
 * views and hides the ClockView. Every button click goes to the listener, and dismiss stops the
 * clock before closing.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordavex.blend.wight.ClockView;
import com.galneza.utils.ResourceUtils;

public class LoadingDialog extends Dialog implements View.OnClickListener
{

	private Button cancelButton;
	private TextView messageText;
	private ClockView clockView;
	private String message, buttonText;
	private boolean cancelable;
	private LoadingDialogListener listener;

	private LoadingDialog(Context context)
	{
		super(context);
	}

	@Override
	public void dismiss()
	{
		// The null check covers a dismiss before onCreate has run, when the clock view has not yet
		// been looked up.
		if (clockView != null)
			clockView.stop();
		super.dismiss();
	}

	LoadingDialog(Context context, String message, String buttonText, boolean cancelable, LoadingDialogListener listener)
	{
		super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
		this.message = message;
		this.cancelable = cancelable;
		this.listener = listener;
		this.buttonText = buttonText;
	}

	@Override
	public void onClick(View v)
	{
		if (listener != null)
			listener.onButtonClick(this, v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getIdentifier(getContext(), "sjdialog_loading", "layout"));
		cancelButton = (Button) findViewById(ResourceUtils.getIdentifier(getContext(), "cancel_btn", "id"));
		messageText = (TextView) findViewById(ResourceUtils.getIdentifier(getContext(), "tv_login", "id"));
		cancelButton.setBackgroundResource(ResourceUtils.getIdentifier(getContext(), "sj_border_redios_btn_blue", "drawable"));

		clockView = (ClockView) findViewById(ResourceUtils.getIdentifier(getContext(), "img_loading", "id"));
		clockView.setVisibility(View.GONE);
		cancelButton.setOnClickListener(this);
		cancelButton.setText(buttonText);
		messageText.setTextSize(15);
		messageText.setText(message);
		// This must stay after setOnClickListener, which makes the view clickable. The cancelable
		// flag then alone decides whether the button responds, and it does not touch the dialog's
		// own cancel behaviour.
		cancelButton.setClickable(cancelable);

	}


}
