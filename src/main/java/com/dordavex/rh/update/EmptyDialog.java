package com.dordavex.rh.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class EmptyDialog extends Dialog {
	public EmptyDialog(Context context) {
		// Uses the same Holo light dialog theme as UpdateNoticeDialog.
		super(context, android.R.style.Theme_Holo_Light_Dialog);
	}

	// The root layout is built and returned
	private View buildLayout() {
		FrameLayout root = new FrameLayout(getContext());

		FrameLayout.LayoutParams rootParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		root.setLayoutParams(rootParam);
		root.setBackgroundColor(Color.WHITE);

		return root;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Whatever buildLayout returns becomes the content view, so the white FrameLayout built
		// there is what gets shown.
		setContentView(buildLayout());
	}

}
