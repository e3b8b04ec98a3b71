/*
 * Non-cancelable progress dialog that shows a message, an animated ClockView and an optional
 * cancel button whose clicks go to a LoadingClickListener. It is built through
 * LoadingDialogBuilder2, because neither constructor is public. The clock starts in show and stops
 * in dismiss, which ties the animation to the dialog being visible.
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

public class LoadingDialog2 extends Dialog implements  View.OnClickListener {
	
	
	private Button cancelButton  ;
	private TextView messageText;
	private String message;
	private LoadingClickListener listener;
	private boolean clickable;
	private boolean showCancelButton;

	private ClockView  clockView;

	private LoadingDialog2(Context context) {
		super(context);
	
	}
	 LoadingDialog2(Context context, int theme, String message, boolean isClickable, LoadingClickListener listener, boolean showCancelButton) {
	    super(context, theme);
	    this.message = message;
	    this.clickable = isClickable;
	    this.listener = listener;
	    this.showCancelButton = showCancelButton;
	   
	}

	/**
	 * clockView is only set in onCreate, so it is null if the dialog was never shown.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (clockView != null)
			clockView.stop();
	}

	@Override
	public void onClick(View v) {
		if (listener !=null ){
			
			listener.onClick(v);
		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResourceId(getContext(), "sjdialog_loading", "layout"));

		cancelButton  = (Button) findViewById(ResourceUtils.getResourceId(getContext(), "cancel_btn", "id"));
		messageText =  (TextView) findViewById(ResourceUtils.getResourceId(getContext(), "tv_login", "id"));
		clockView =  (ClockView) findViewById(ResourceUtils.getId(getContext(), "img_loading"));
		
		cancelButton.setOnClickListener(this);
		// setCancelable(false) blocks back-key dismissal, so closing is left to the listener and
		// the caller.
		setCancelable(false);
		
		messageText.setText(message);
	
		// This must follow setOnClickListener, which makes the view clickable again; with
		// clickable false the button is shown but ignores taps.
		cancelButton.setClickable(clickable);
		if (!showCancelButton){
			
		
			cancelButton.setVisibility(View.GONE);
		
		}
	}

	@Override
	public void show() {
		super.show();
		// The first super.show runs onCreate, so clockView is assigned before start is called.
		clockView.start();
	}

}
