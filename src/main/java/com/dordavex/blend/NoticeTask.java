/*
 * Enqueues the prepared notice call from an executor thread. The NoticeCallback gets the app key
 * and the notice URL, and reads the context from this task.
 */
package com.dordavex.blend;

import android.content.Context;

import okhttp3.Call;

class NoticeTask implements Runnable {

	final Call call;
	final String appKey;
	final Context context;
	final RhSdkBase sdk;

	NoticeTask(RhSdkBase sdk,Call call, String appKey,Context context) {
		this.sdk = sdk;
		this.call = call;
		this.appKey = appKey;
		this.context = context;
	}

	@Override
	public void run() {
		call.enqueue(new NoticeCallback(this,appKey, HostManager
				.getInstance().getUrl("/Api/Fusion/notice")));
	}
}
