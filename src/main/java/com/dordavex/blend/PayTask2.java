/*
 * Enqueues the prepared Pay_V2 call from an executor thread with a PayCallback. The app key comes
 * from the payment info, and the callback reads sdk, context and paymentInfo from this task.
 */
package com.dordavex.blend;

import android.content.Context;

import com.dordavex.blend.common.SjyxPaymentInfo;

import okhttp3.Call;

class PayTask2 implements Runnable {
	final Call call;
	final SjyxPaymentInfo paymentInfo;
	final Context context;
	final RhSdkBase sdk;

	PayTask2(RhSdkBase sdk, Call call, SjyxPaymentInfo paymentInfo, Context context) {
		this.sdk = sdk;
		this.call = call;
		this.paymentInfo = paymentInfo;
		this.context = context;
	}

	@Override
	public void run() {
		call.enqueue(new PayCallback(this, paymentInfo.getAppKey(),
				HostManager.getInstance().getUrl("/Api/Fusion/Pay_V2")));
	}
}
