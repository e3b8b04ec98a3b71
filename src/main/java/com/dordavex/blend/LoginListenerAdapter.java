/*
 * Turns RH login callbacks into results for the game's ApiListenerInfo. onSuccess sends the RH
 * user info onward through sendLoginInfo. goForGame reads the reply map, fills a LoginMessageInfo,
 * stores the pay token and uid in shared state, and reports success on the UI thread before
 * calling notice. Each failure path reports through notifyLoginResult with its own code, from
 * 1021-1 to 1021-4.
 */
package com.dordavex.blend;

import android.app.Activity;
import android.util.Log;

import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.utils.LogUtils;
import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.LoginMessageInfo;
import com.dordavex.blend.common.LoginInfo;

import java.util.HashMap;

class LoginListenerAdapter implements RHLoginListener {
	final BlendSdk sdk;
	final ApiListenerInfo listener;
	final Activity activity;
	final LoginInfo loginInfo;
	
	LoginListenerAdapter(BlendSdk sdk, ApiListenerInfo mlistener, Activity mactivity, LoginInfo loginfo) {
		this.sdk = sdk;
		this.listener = mlistener;
		this.activity = mactivity;
		this.loginInfo = loginfo;
	}
	
	/**
	 * The RH failure code only goes into the message text. The result code passed on is always
	 * 1021-4.
	 */
	public void fail(int code) {
		sdk.notifyLoginResult("登录失败:" + code, "1021-4", this.listener);
	}
	
	public void goForGame(HashMap<String, Object> message) {
		LoginMessageInfo messageInfo = new LoginMessageInfo();
		// Result is unboxed directly, so a missing key or a non-Boolean value throws instead of
		// counting as failure. This branch runs only when the flag is true, so the result set
		// below is always "success".
		boolean sucess = (Boolean) message.get("Result");
		if (sucess) {
			messageInfo.setResult(sucess ? "success" : "fail");
			// String.valueOf turns a missing key into the text "null", not a null field.
			messageInfo.setMessage(String.valueOf(message.get("Msg")));
			messageInfo.setTimestamp(String.valueOf(message.get("Timestamp")));
			messageInfo.setUid(String.valueOf(message.get("Uid")));
			messageInfo.setUserName(String.valueOf(message.get("Username")));
			messageInfo.setSign(String.valueOf(message.get("Sign")));
			messageInfo.setToken(String.valueOf(message.get("SdkToken")));
			messageInfo.setVerifySign(String.valueOf(message.get("VerifySign")));
			// UserType must be an Integer, and a missing key makes the unboxing throw.
			messageInfo.setUserType((Integer) message.get("UserType"));
			// The pay token is stored in a static field of WatchDog and the uid in the SDK's
			// roleInfo, both shared state that lives outside this adapter.
			WatchDog.paytoken = String.valueOf(message.get("PayToken"));
			sdk.roleInfo.setSJ_uid(String.valueOf(message.get("Uid")));
			LogUtils.debug("msg== " + message.get("Msg"));
			LogUtils.debug("Timestamp== " + message.get("Timestamp"));
			LogUtils.debug("Uid== " + message.get("Uid"));
			LogUtils.debug("Username== " + message.get("Username"));
			LogUtils.debug("UserType== " + message.get("UserType"));
			// The listener gets the message on the UI thread through LoginSuccessTask, which is
			// posted before notice runs here.
			activity.runOnUiThread(new LoginSuccessTask(this, messageInfo));
			try {
				// Any exception from notice is printed and dropped, so the success already posted
				// still stands.
				sdk.rhSdk.notice(this.activity, sdk.rhAppId, "" + this.loginInfo.getAppid(), this.loginInfo.getAppkey(), sdk.agentName, String.valueOf(message.get("Uid")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			sdk.notifyLoginResult("登录失败", "1021-3", this.listener);
		}
	}
	
	public void onSuccess(Object data) {
		if ((data != null) && (data instanceof RHUserInfo)) {
			RHUserInfo userInfo = (RHUserInfo) data;
			try {
				sdk.sendLoginInfo(this.activity, this.loginInfo, userInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// After sendLoginInfo, null initParams only logs and an empty map reports failure
			// 1021-2. A non-empty map reports nothing here.
			if (BlendSdk.initParams == null) {
				Log.e("Blend", "参数为空");
			} else if ((BlendSdk.initParams != null) && (BlendSdk.initParams.size() == 0)) {
				sdk.notifyLoginResult("登录失败", "1021-2", this.listener);
			}
		} else {
			// Null data, or data that is not an RHUserInfo, reports failure 1021-1.
			sdk.notifyLoginResult("登录失败", "1021-1", this.listener);
		}
	}
}
