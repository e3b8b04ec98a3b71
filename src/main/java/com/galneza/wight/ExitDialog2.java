/*
 * Styled confirmation dialog with accept, cancel and close-image controls whose clicks all pass
 * through one onClick to an ExitListener2. onCreate inflates the layout, looks up views by
 * resource name, fills in the message and registers the dialog as click listener on all three
 * controls. The close image reports a cancel, the same as the cancel button. No branch dismisses
 * the dialog; the listener receives it and decides what to do.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

public class ExitDialog2 extends Dialog implements  View.OnClickListener {
	
	
	private Button acceptButton ;
	private TextView messageText;
	/**
	 * An empty string keeps the layout's default text; the two-argument constructor leaves it that
	 * way.
	 */
	private String message = "";
	private ExitListener2 listener;
	private ImageView  closeImage;
	private Button cancelButton;

	public ExitDialog2(Context context, ExitListener2 listener) {
		super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
		this.listener = listener;
	
	}
	public ExitDialog2(Context context, ExitListener2 listener, String message) {
		super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
		this.listener = listener;

		this.message = message;
	
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// View ids are resolved by name at runtime rather than through R constants, so each click
		// compares against a fresh lookup.
		if (viewId==ResourceUtils.getResourceId(getContext(), "btn_cancel", "id")) {
		
			if (listener != null ){
				listener.onCancel(this);
			
			}
		}else if (viewId == ResourceUtils.getResourceId(getContext(), "btn_accept", "id")) {
			if (listener != null ){
				listener.onAccept(this);
			
			}
		}else if ( viewId ==  ResourceUtils.getResourceId(getContext(), "imgBtn", "id")){
			if (listener != null ){
				listener.onCancel(this);
			
			}
		}
	
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResourceId(getContext(), "sjdialog_pay_exit", "layout"));
		acceptButton =  (Button) findViewById(ResourceUtils.getResourceId(getContext(), "btn_accept", "id"));
		cancelButton = (Button) findViewById(ResourceUtils.getResourceId(getContext(), "btn_cancel", "id"));
		closeImage =  (ImageView) findViewById(ResourceUtils.getResourceId(getContext(), "imgBtn", "id"));
		messageText =   (TextView) findViewById(ResourceUtils.getResourceId(getContext(), "tv_msg", "id"));
		// Only a non-empty message replaces the layout text; a null passed to the three-argument
		// constructor is not equal to "" and still reaches setText.
		if (!"".equals(message ) ){
			messageText.setText(message);
		}
		acceptButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		closeImage.setOnClickListener(this);
	}

}
