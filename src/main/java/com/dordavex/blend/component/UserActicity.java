/*
 * Hosts a UserWebfragment in contentFrame and listens for download-complete broadcasts while the
 * activity exists. The static factories build the launch intent with page and url extras, and one
 * of them also adds isPaymentActivity. The receiver registered in onCreate is unregistered in
 * onDestroy, so each creation is paired with exactly one unregister.
 */
package com.dordavex.blend.component;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.dordavex.blend.module.BaseActivity;
import com.dordavex.blend.module.DownloadCompleteReceiver;
import com.dordavex.blend.module.user.fragment.UserWebfragment;
import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.utils.ResourceUtils;

public class UserActicity extends BaseActivity {

	DownloadCompleteReceiver receiver;

	/**
	 * The page argument is expected to be one of the Page values; it is stored as a string extra.
	 */
	public static Intent getCreateIntent(Context context, @Page String page,
			String url) {
		Intent intent = new Intent(context, UserActicity.class);
		intent.putExtra("page", page);
		intent.putExtra("url", url);
		return intent;
	}

	public static Intent getCreateIntent(Context context, @Page String page,
			String url, boolean isPaymentActivity) {
		Intent intent = new Intent(context, UserActicity.class);
		intent.putExtra("page", page);
		intent.putExtra("url", url);
		intent.putExtra("isPaymentActivity", isPaymentActivity);
		return intent;
	}

	@Override
	public int getContentViewId() {
		return ResourceUtils.getResourceId(this, "sjactivity_base", "layout");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	UserWebfragment userWebfragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		receiver = new DownloadCompleteReceiver();

		IntentFilter filter = new IntentFilter();

		filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

		registerReceiver(receiver, filter);

		// Keeps the keyboard hidden when the screen opens, and resizes the window instead of
		// panning when the keyboard appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// After recreation the fragment already in contentFrame is reused so its state carries
		// over; otherwise a new landscape fragment is created.
		if (savedInstanceState != null) {
			Logger.info("savedInstanceState isn null");
			userWebfragment = (UserWebfragment) getFragmentManager()
					.findFragmentById(
							ResourceUtils.getResourceId(this, "contentFrame", "id"));
		}
		if (userWebfragment == null) {
			Logger.info("userWebfragment is null");
			userWebfragment = UserWebfragment.newInstance(Configuration.ORIENTATION_LANDSCAPE);
		}
		// Uses replace rather than add, so the container holds only this fragment even when it was
		// restored.
		replaceFragmentToActivity(
				getFragmentManager(),
				userWebfragment,
				ResourceUtils.getResourceId(UserActicity.this, "contentFrame", "id"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * Annotation carrying the allowed values for the page extra; all of them are digit strings
	 * except PAGE_BINDER.
	 */
	public @interface Page {
		String PAGE_HOME = "1";
		String PAGE_RECORD = "2";
		String PAGE_BINDER = "binding";
		String PAGE_OTHER = "0";
		String PAGE_MSG = "3";
		String PAGE_CUSTOMER = "4";
		String PAGE_FORUM = "5";
	}
}
