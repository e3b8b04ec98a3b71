/*
 * Singleton front for every SDK entry point. Each method writes its call name to Logger under the
 * prefix "lifecycle". Only init(Application) does more, by starting the fusion layer. The instance
 * holds no state, so calls may come in any order and any number of times.
 */
package com.dordavex.blend.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.UserApiListenerInfo;

/**
 * Every call of core.BlendSdk reaches this manager first. The self SDK's own jobs run in
 * core.BlendSdk itself, so here each call is only logged; what it hands on to the fusion layer is
 * left to that layer, so that no job runs twice.
 */
public class AppLifecycleManager {

	/**
	 * Created lazily by getInstance and never replaced.
	 */
	private static AppLifecycleManager instance;

	private AppLifecycleManager() {
	}

	/**
	 * synchronized, so first calls made at the same time still create only one instance.
	 */
	public static synchronized AppLifecycleManager getInstance() {
		if (instance == null) {
			instance = new AppLifecycleManager();
		}
		return instance;
	}

	private void log(String call) {
		// Every entry reads "lifecycle " plus the call name, e.g. "lifecycle onResume".
		Logger.log("lifecycle " + call);
	}

	/**
	 * The Application's start also starts the fusion layer: it loads its rhappid and hands the event to
	 * the channel. No other call goes there: the fusion layer's self SDK channel calls core.BlendSdk,
	 * which calls this manager, so forwarding a job back would run it twice or loop.
	 */
	public void init(Application application) {
		log("init");
		com.dordavex.blend.BlendSdk.getInstance().loadRhAppId(application);
		com.dordavex.blend.BlendSdk.getInstance().onApplicationCreate2(application);
	}

	/**
	 * This overload logs "extData" rather than "init", so the log tells it apart from the
	 * Application init; none of the role or server values are written.
	 */
	public void init(Context context, String versionName, String sceneId, String roleId, String roleName,
			String roleLevel, String serverId, String serverName, String balance, String vip, String partyName) {
		log("extData");
	}

	public void onApplicationCreate(Context context) {
		log("onApplicationCreate");
	}

	public void attachContext(Context context) {
		log("attachContext");
	}

	public void trimMemory() {
		log("trimMemory");
	}

	public void showWelcome(Activity activity) {
		log("showWelcome");
	}

	public void initSdk(Context context, int appId, String appKey, String channelId, Boolean screen, InitListener listener) {
		log("initSdk");
	}

	public void login(Activity activity, LoginInfo loginInfo, ApiListenerInfo listener) {
		log("login");
	}

	public void pay(Activity activity, SjyxPaymentInfo paymentInfo, ApiListenerInfo listener) {
		log("pay");
	}

	public void showExitDialog(Activity activity, ExitListener listener) {
		log("showExitDialog");
	}

	public void setUserListener(UserApiListenerInfo listener) {
		log("setUserListener");
	}

	public void onCreate(Activity activity) {
		log("onCreate");
	}

	public void onStart(Activity activity) {
		log("onStart");
	}

	public void onResume(Activity activity) {
		log("onResume");
	}

	public void onPause(Activity activity) {
		log("onPause");
	}

	public void onStop(Activity activity) {
		log("onStop");
	}

	public void onDestroy(Activity activity) {
		log("onDestroy");
	}

	/**
	 * Only the call name is logged; the codes and the intent are not written.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult");
	}

	public void onNewIntent(Intent intent) {
		log("onNewIntent");
	}
}
