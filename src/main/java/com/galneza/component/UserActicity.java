/*
 * Hosts the user-center web fragment and listens for finished downloads while the activity is
 * alive. The static helpers build the launching Intent with a page key from Page, a URL and,
 * optionally, a flag marking a launch from payment. onCreate registers a DownloadReceiver for
 * DownloadManager's completion broadcast, and onDestroy unregisters it. It then reuses the
 * fragment restored in the content frame, or creates a new one, and places it with replace.
 */
package com.galneza.component;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.galneza.module.BaseActivity;
import com.galneza.module.DownloadReceiver;
import com.galneza.module.user.fragment.UserWebfragment;
import com.galneza.utils.LogUtil;
import com.galneza.utils.ResourceUtils;

public class UserActicity extends BaseActivity {

	UserWebfragment userWebfragment;

	DownloadReceiver receiver;

	public static Intent getCreateIntent(Context context, @Page String page, String url) {
		Intent intent = new Intent(context, UserActicity.class);
		intent.putExtra("page", page);
		intent.putExtra("url", url);
		return intent;
	}

	public static Intent getCreateIntent(Context context, @Page String page, String url, boolean isPaymentActivity) {
		Intent intent = new Intent(context, UserActicity.class);
		intent.putExtra("page", page);
		intent.putExtra("url", url);
		intent.putExtra("isPaymentActivity", isPaymentActivity);
		return intent;
	}

	@Override
	public int getContentViewId() {
		return ResourceUtils.getIdentifier(this, "sjactivity_base", "layout");
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 注册下载receiver
		receiver = new DownloadReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// Registration here is paired with unregisterReceiver in onDestroy. If the pair is broken,
		// the receiver leaks, or unregistering throws for a receiver that was never registered.
		registerReceiver(receiver, intentFilter);

		// 表示Activity的主窗口总是会被缩小大小，以便留出软键盘的空间
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 恢复之前的数据
		if (savedInstanceState != null) {
			LogUtil.info("savedInstanceState isn null");
			// After recreation the fragment manager has already restored the fragment, so it is
			// looked up by its container instead of being created again.
			userWebfragment = (UserWebfragment) getFragmentManager().findFragmentById(ResourceUtils.getIdentifier(this, "contentFrame", "id"));
		}
		// 么有数据，创建一个
		if (userWebfragment == null) {
			LogUtil.info("userWebfragment is null");
			userWebfragment = UserWebfragment.newInstance(2);
		}
		// Placed with replace, so this fragment takes the content frame in place of any fragment
		// already there.
		replaceFragmentToActivity(getFragmentManager(), userWebfragment, ResourceUtils.getIdentifier(this, "contentFrame", "id"));

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	public @interface Page {
	    String PAGE_BINDER = "binding";
	    /**
	     * 首页
	     */
	    String PAGE_HOME = "1";
	    /**
	     * 记录
	     */
	    String PAGE_RECORD = "2";
	    /**
	     * 消息
	     */
	    String PAGE_MSG = "3";
	    /**
	     * 客服
	     */
	    String PAGE_CUSTOMER = "4";
	    /**
	     * 论坛
	     */
	    String PAGE_FORUM = "5";
	    /**
	     * 其他页面
	     */
	    String PAGE_OTHER = "0";

	}
}
