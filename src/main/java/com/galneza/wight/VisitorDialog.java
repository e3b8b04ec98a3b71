/*
 * Shows an optional tip message with accept and cancel buttons on a BaseDialog, and passes every
 * click on either button to the VisitorDialogListener. The layout is inflated in the constructor,
 * and onCreate attaches it and looks up its views inside it.
 */
package com.galneza.wight;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordavex.blend.wight.BaseDialog;
import com.galneza.utils.ResourceUtils;

public class VisitorDialog extends BaseDialog implements View.OnClickListener
{

	private String message;
	private VisitorDialogListener listener;
	private View contentView;
	private Button cancelButton, acceptButton;
	private TextView tipText;

	public VisitorDialog(Context context, String str, VisitorDialogListener listener)
	{
		super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
		this.listener = listener;
		this.message = str;
		contentView = LayoutInflater.from(context).inflate(ResourceUtils.getIdentifier(context, "sjdialog_visitor", "layout"), null);
	}

	@Override
	public void onClick(View v)
	{
		// The listener is called without a null check, so it must be non-null before a button is
		// clicked. It tells the two buttons apart through v.
		listener.onButtonClick(this, v);


	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(contentView);
		cancelButton = (Button) contentView.findViewById(ResourceUtils.getIdentifier(getContext(), "btn_cancel", "id"));
		acceptButton = (Button) contentView.findViewById(ResourceUtils.getIdentifier(getContext(), "btn_accept", "id"));
		acceptButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		tipText = (TextView) contentView.findViewById(ResourceUtils.getIdentifier(getContext(), "usertip", "id"));
		// An empty or null message leaves the tip text as the layout defines it.
		if (!TextUtils.isEmpty(message))
		{
			tipText.setText(message);
		}
	}
}
