/*
 * Holds a prepared login call and enqueues it when run on the SDK executor. The LoginCallback is
 * keyed by the login app key and the Login_V2 URL, and it later reads sdk, context and userInfo
 * from this task.
 */
package com.dordavex.blend;

import android.content.Context;

import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.blend.common.LoginInfo;

import okhttp3.Call;

class LoginTask implements Runnable {
	final Call call;
	final LoginInfo loginInfo;
	final RhSdkBase sdk;
	final Context context;
	final RHUserInfo userInfo;

	LoginTask(RhSdkBase sdk, Call call, LoginInfo loginInfo, Context context, RHUserInfo userInfo) {
		this.sdk = sdk;
		this.call = call;
		this.loginInfo = loginInfo;
		this.context = context;
		this.userInfo = userInfo;
	}

	@Override
	public void run() {
		call.enqueue(new LoginCallback(this,loginInfo.getAppkey(), HostManager.getInstance()
				.getUrl("/Api/Fusion/Login_V2")));
	}
}
