package com.dordavex.blend;

import android.content.Context;

import com.dordavex.rh.component.SdkTask;

/**
 * Reports the user id through the core loader when the task runs.
 */
class SdkInvokeTask implements SdkTask {

	final BlendSdk sdk;

	final Context context;

	final String uid;

	SdkInvokeTask(BlendSdk sdk, Context context, String uid) {
		this.sdk = sdk;
		this.context = context;
		this.uid = uid;
	}

	/**
	 * Task执行方法
	 */
	@Override
	public void execute() {
		// Any exception is printed and swallowed, so a failed report never reaches the caller.
		try {
			this.sdk.coreLoader.init(this.context, this.sdk.rhAppId, this.sdk.agentName, this.uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
