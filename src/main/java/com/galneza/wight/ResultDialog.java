/*
 * Message dialog with three buttons whose clicks all go first to a ResultClickListener; the layout
 * is inflated in the constructor and attached in onCreate. Clicking resultbutton also swaps the
 * visible section, showing the sjdone layout and hiding sjinstall.
 */
package com.galneza.wight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

/**
 * InflateParams is suppressed because the layout is inflated with a null parent before any window
 * exists.
 */
@SuppressLint("InflateParams")
public class ResultDialog extends Dialog   implements  View.OnClickListener{
	
	
	private Button  resultButton ; 
	private Button resultButtonE ;
	private TextView resultText;
	private Button  loginButton ; 
	private String message;
	/**
	 * Called without a null check, so the constructor must receive a non-null listener.
	 */
	private ResultClickListener listener;
	private Context context;
	private View view;
	private LinearLayout doneLayout, installLayout ;

	public ResultDialog(Context context, String message, ResultClickListener listener) {
		super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
		this.context = context;
		this.message = message;
		this.listener = listener;
		// Inflating here means view already exists before the dialog is first shown; onCreate only
		// attaches it.
		view = LayoutInflater.from(context).inflate(
				ResourceUtils.getResourceId(context, "sjmsg_result", "layout"),null);
	}
	
	@Override
	public void onClick(View v) {
	 // The listener runs before the layout swap, so it sees the sections as they were before this
	 // click.
	 listener.onClick(v);	
	 if (v.getId() == ResourceUtils.getResourceId(context, "resultbutton", "id")) {
		 doneLayout.setVisibility(View.VISIBLE);
		 installLayout.setVisibility(View.GONE);
	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(view);
		resultButton  = (Button) findViewById(ResourceUtils.getResourceId(context, "resultbutton", "id"));
		resultButtonE  = (Button) findViewById(ResourceUtils.getResourceId(context, "resultbutton_e", "id"));
		resultText =  (TextView) findViewById(ResourceUtils.getResourceId(context, "result", "id"));
		resultText.setText(message);
		loginButton = (Button) findViewById(ResourceUtils.getResourceId(context, "loginbutton", "id"));
		loginButton.setOnClickListener(this);
		resultButton.setOnClickListener(this);
		resultButtonE.setOnClickListener(this);
		// These layouts are looked up last; a click can only arrive after onCreate, so they are
		// set by then.
		doneLayout =    (LinearLayout) findViewById(ResourceUtils.getResourceId(context, "sjdone", "id"));
		installLayout =    (LinearLayout) findViewById(ResourceUtils.getResourceId(context, "sjinstall", "id"));
		
		
	}

}
