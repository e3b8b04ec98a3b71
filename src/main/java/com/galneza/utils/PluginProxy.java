/*
 * Holds one PluginProxy whose methods each pass their own name to forward, which logs it as
 * "plugin <name>". No argument is read or stored and no listener is ever called back, so a caller
 * waiting on an InitListener, ApiListenerInfo or ExitListener passed here gets no answer from this
 * class. It keeps no state, so the calls may come in any order and any number of times.
 */
package com.galneza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.UserApiListenerInfo;

/**
 * The hook through which GameSdk hands each facade call to a channel plugin before doing its own
 * work. This build packs no channel plugin, so each call is only logged.
 */
public class PluginProxy {

	/**
	 * Created when the class loads, so getInstance needs no locking and never returns null.
	 */
	private static final PluginProxy instance = new PluginProxy();

	public static PluginProxy getInstance() {
		return instance;
	}

	/**
	 * Every public method ends here, and the log line carries only the method name, for example
	 * "plugin pay".
	 */
	private void forward(String call) {
		LogUtil.log("plugin " + call);
	}

	public void initContext(Context context) {
		forward("initContext");
	}

	/**
	 * None of the eleven arguments reaches the log; only the word initialize does.
	 */
	public void initialize(Context context, String appId, String sceneId, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName, String balance, String vip, String partyName) {
		forward("initialize");
	}

	public void setupStatistics(Context context) {
		forward("setupStatistics");
	}

	public void showWelcome(Activity activity) {
		forward("showWelcome");
	}

	public void init(Context context, int appId, String appKey, String channelId, Boolean isDebug, InitListener listener) {
		forward("init");
	}

	public void login(Activity activity, LoginInfo info, ApiListenerInfo listener) {
		forward("login");
	}

	public void pay(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
		forward("pay");
	}

	public void showExitDialog(Activity activity, ExitListener listener) {
		forward("showExitDialog");
	}

	public void setUserApiListener(UserApiListenerInfo listener) {
		forward("setUserApiListener");
	}

	public void onActivityCreate(Activity activity) {
		forward("onActivityCreate");
	}

	public void onActivityStart(Activity activity) {
		forward("onActivityStart");
	}

	public void onActivityRestart(Activity activity) {
		forward("onActivityRestart");
	}

	public void onActivityResume(Activity activity) {
		forward("onActivityResume");
	}

	public void onActivityPause(Activity activity) {
		forward("onActivityPause");
	}

	public void onActivityStop(Activity activity) {
		forward("onActivityStop");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		forward("onActivityResult");
	}

	public void onNewIntent(Intent intent) {
		forward("onNewIntent");
	}
}
