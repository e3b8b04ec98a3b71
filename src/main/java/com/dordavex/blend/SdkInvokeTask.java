package com.dordavex.blend;

import android.content.Context;

import com.dordavex.rh.component.SdkTask;

/**
 * Starts RhSdk's init with the game's app key when the task runs.
 */
class SdkInvokeTask implements SdkTask {

	final BlendSdk sdk;

	final Context context;

	final String appKey;

	SdkInvokeTask(BlendSdk sdk, Context context, String appKey) {
		this.sdk = sdk;
		this.context = context;
		this.appKey = appKey;
	}

	/**
	 * Task执行方法
	 */
	@Override
	public void execute() {
		// Any exception is printed and swallowed, so a failed init never reaches the caller.
		try {
			this.sdk.rhSdk.init(this.context, this.sdk.rhAppId, this.sdk.agentName, this.appKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
