/*
 * Base for payment screens that puts a subclass's view inside a shared frame with back, close and
 * title controls and an optional record button. onCreateView inflates the frame by resource name,
 * adds the view from createContentView to its content container, and routes the frame's buttons to
 * onClick, which looks the ids up by name again. runWithTip decides whether a PayAction runs at
 * once or behind an IdentifyDialog. The close button opens an ExitDialog2, and accepting it
 * finishes the activity.
 */
package com.dordavex.blend.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.pay.view.PayCallback;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.wight.ExitDialog2;
import com.dordavex.blend.wight.IdentifyDialog;

public abstract class BasePaymentFragment extends PaymentFragment implements
		View.OnClickListener {
	protected BaseActivity baseActivity;
	protected TextView titleView;
	private ImageView backButton;
	private ImageView closeButton;
	private Button recordButton;
	/**
	 * Set once the identity dialog has been shown. While alwaysConfirm is false, the dialog
	 * appears only on the first call.
	 */
	private boolean tipShown = false;
	private PayCallback recordCallback;

	public abstract View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	public abstract String getTitle();

	/**
	 * Works only after onCreateView, because recordButton is bound there and starts hidden.
	 */
	public void setRecordButton(PayCallback recordCallback, String title) {
		recordButton.setVisibility(View.VISIBLE);
		recordButton.setText(title);
		recordButton.setOnClickListener(this);
		this.recordCallback = recordCallback;

	}

	/**
	 * When confirmEnabled is true and alwaysConfirm is false, the first call shows the dialog and
	 * later calls run the action directly. When alwaysConfirm is true, every call shows the
	 * dialog. When confirmEnabled is false, the action runs at once. A null action does nothing.
	 */
	protected void runWithTip(PayAction action) {
		if (action != null) {
			if (AppConfig.confirmEnabled
					&& (AppConfig.alwaysConfirm || !tipShown)) {
				tipShown = true;
				IdentifyDialog dialog ;
			
					dialog=new IdentifyDialog(getActivity(),2);
					
				
				
				// The adapter runs the action on success, and also on cancel unless alwaysConfirm
				// is set.
				dialog.setListener(new TipDialogAdapter(this, action));
				dialog.show();
			} else {
				action.execute();
			}
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	protected boolean canGoBack() {
		return true;
	}

	protected final void showFinishPrompt() {
		showFinishPrompt("");
	}
	private ExitDialog2 confirmDialog;

	protected final void showFinishPrompt(String message) {
		// A new dialog is built only when none is visible, so repeated taps do not stack prompts.
		if (confirmDialog == null || !confirmDialog.isShowing()) {
			confirmDialog = new ExitDialog2(getActivity(),
					new ConfirmDialogAdapter(this), message);
			confirmDialog.show();
		}
	}

	protected final void hideFinishPrompt() {
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
	}

	protected void goBack() {
		getActivity().onBackPressed();

	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();

		// Ids are resolved by name at runtime, so they are compared with if-else instead of a
		// switch.
		if (id == ResourceUtils.getIdentifier(getActivity(), "paybase_goback",
				"id")) {

			goBack();

		}

		else if (id == ResourceUtils.getIdentifier(getActivity(),
				"paybase_close", "id")) {

			showFinishPrompt("确认充值完成了？");

		} else if (id == ResourceUtils.getIdentifier(getActivity(),
				"paybase_record", "id")) {

			// Only setRecordButton sets recordCallback, and only it attaches this listener to the
			// record button.
			recordCallback.render();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Assumes the host is a BaseActivity; otherwise the cast throws.
		baseActivity = (BaseActivity) getActivity();
		View root = inflater.inflate(ResourceUtils.getIdentifier(getActivity(),
				"sjfrg_zf_base", "layout"), container, false);
		backButton = (ImageView) root.findViewById(ResourceUtils.getIdentifier(
				getActivity(), "paybase_goback", "id"));
		titleView = (TextView) root.findViewById(ResourceUtils
				.getIdentifier(getActivity(), "paybase_title", "id"));
		closeButton = (ImageView) root.findViewById(ResourceUtils
				.getIdentifier(getActivity(), "paybase_close", "id"));
		recordButton = (Button) root
				.findViewById(ResourceUtils.getIdentifier(getActivity(),
						"paybase_record", "id"));

		FrameLayout linearLayout = (FrameLayout) root
				.findViewById(ResourceUtils.getIdentifier(getActivity(),
						"contentLinearLayout", "id"));

		// The subclass's view becomes the only child this method adds to the content container.
		linearLayout.addView(createContentView(inflater, container,
				savedInstanceState));

		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		titleView.setText(getTitle());
		recordButton.setVisibility(View.GONE);
		return root;
	}

	@Override
	public void onPause() {
		// A visible exit prompt is dismissed on every pause, and showFinishPrompt builds a new one
		// next time.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		super.onPause();
	}

}
