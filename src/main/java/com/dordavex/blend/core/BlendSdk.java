/*
 * Main-thread singleton that forms the SDK's public entry point. Each lifecycle, init, login, pay
 * and exit call is first forwarded to AppLifecycleManager and then does its own work: it starts
 * LoginAcivity or BlendPluginActivity, stores the listeners in static fields, or reports role
 * data. Results come back as Messages on a main-looper SdkMessageHandler, which calls the stored
 * listeners or passes a raw login response to handleLoginResult. That method copies tokens and
 * flags into AppConfig and posts success, announcement, visitor-hint and identify-prompt messages
 * that end up in the DialogQueue. initSdk must run before handleLoginResult, because it creates
 * the preferences and editor that the prompt counting reads and writes.
 */
package com.dordavex.blend.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.dordavex.blend.account.Account;
import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.api.ApiUrl;
import com.dordavex.blend.api.dao.FloatMenuConfig;
import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.network.ObservableUtils;
import com.dordavex.blend.api.network.util.SignUtils;
import com.dordavex.blend.network.RetrofitManager;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.request.params.RequestParams;
import com.dordavex.blend.api2.LoginApi;
import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.common.LoginMessageInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.dordavex.blend.component.BlendPluginActivity;
import com.dordavex.blend.component.LoginAcivity;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.init.SdkInitializer;
import com.dordavex.blend.module.point.FloatManager;
import com.dordavex.blend.utils.AppLifecycleManager;
import com.dordavex.blend.utils.EventTracker;
import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.utils.ProgressHelper;
import com.dordavex.blend.utils.VersionUtils;
import com.dordavex.blend.wight.ExitDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BlendSdk {
	static BlendSdk instance = null;

	/**
	 * Used both as the handler code for a raw login response and as the request code that pay
	 * passes to startActivityForResult.
	 */
	public static final int MSG_LOGIN_RESULT = 49001;
	public static final int MSG_ANNOUNCEMENT = 491001;
	public static final int MSG_VISITOR_HINT = 491002;
	public static final int MSG_IDENTIFY_PROMPT = 491003;

	/**
	 * Static, so it stays false for the rest of the process after the first showWelcome call.
	 */
	private static boolean welcomeShown = true;
	/**
	 * Codes that SdkMessageHandler turns into listener callbacks with msg.obj as the payload.
	 */
	public static final int WHAT_SUCCESS = 1;
	public static final int WHAT_PAY_CLOSED = 2;
	public static final int WHAT_LOGOUT = 3;
	
	/**
	 * Opened by initSdk from the "saveShowDialogTimes" file and null until then; handleLoginResult
	 * reads it and saveLoginRecord writes through the editor.
	 */
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor prefsEditor;
	
	/**
	 * Static so that SdkMessageHandler can read it; each login and each pay call replaces it.
	 */
	static ApiListenerInfo apiListener;
	static UserApiListenerInfo userApiListener;

	/**
	 * Receives announcement, visitor-hint and identify-prompt entries from SdkMessageHandler.
	 */
	DialogQueue dialogQueue = null;
	/**
	 * Last activity given to initSdk, login, pay or prepareLogin; used as the host for queued
	 * dialogs and for the float service.
	 */
	Activity currentActivity;
	/**
	 * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
	 */
	public Handler handler = new SdkMessageHandler(this,
			Looper.getMainLooper());
	
	private ExitDialog exitDialog;
	private String today;
	
	private BlendSdk() {
		dialogQueue = new DialogQueue();
	}

	
	/**
	 * Off the main thread this only prints the stack trace of an exception it creates itself, then
	 * carries on and returns the instance anyway.
	 */
	public static BlendSdk getInstance() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			try {
				throw new Exception("The SDK must use in the main thread");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (instance == null) {
			synchronized (BlendSdk.class) {
				if (instance == null) {
					instance = new BlendSdk();
				}
			}
		}
		return instance;
	}

	public static void onApplicationCreate(Context application) {
		AppLifecycleManager.getInstance().onApplicationCreate(application);
	}
	
	public static void init(Context context, String versionName, String sceneId,
                            String roleId, String roleName, String roleLevel, String serverId, 
                            String serverName, String balance,String vip, String partyName) {
		AppLifecycleManager.getInstance().init(context, versionName, sceneId, roleId, roleName, roleLevel, serverId, serverName, balance, vip, partyName);
		// The agent from VersionUtils.getAgent is sent in place of versionName.
		// The report is sent only when an account is already logged in.
		reportRoleData(context, VersionUtils.getAgent(context), sceneId, roleId, roleName, roleLevel, serverId, serverName, balance, vip, partyName);
	}

	// Sends the given data for the current account; does nothing when no account is logged in.
	private static void reportRoleData(Context context, String agent, String sceneId,
                            String roleId, String roleName, String roleLevel, String serverId, 
                            String serverName, String balance,String vip, String partyName) {
		Account account = AccountManager.getInstance().getCurrentAccount();
		if (account != null && account.uid != null) {
			String uid = account.uid;
			HashMap<String, Object> params = RequestParams.reportRoleParams(context, AppConfig.appId, uid, agent, sceneId, roleId, roleName, roleLevel, serverId, serverName, balance, vip, partyName);
			// The signature uses AppConfig.encryptToken, which handleLoginResult sets from the
			// login response.
			String param = SignUtils.signParams(params,AppConfig.appKey, AppConfig.encryptToken);
			// The Observable from requestCollectUserExt is debounced by 1000 ms, run on the IO scheduler
			// and observed on the main thread. Results only go to the log through LogObserver.
			RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY).create(LoginApi.class)
					.requestCollectUserExt(ApiUrl.getInstance().getUrl(9),String.valueOf(AppConfig.appId), "1", param,"1","0","8.1",uid,"dordavex")
					.debounce(1000,TimeUnit.MILLISECONDS)
					.subscribeOn(Schedulers.io())
					.compose(ObservableUtils.resultTransformer())
					.observeOn(AndroidSchedulers.mainThread()).
					subscribe(new LogObserver());
		}
	}
	
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own "yyyy-MM-dd" instance
	 * through the ThreadLocal.
	 */
	public static SimpleDateFormat getDateFormat(){
		if(dateFormat.get() == null){
			dateFormat.set(new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA));
		}
		return dateFormat.get();
	}
	public static void showWelcome(Activity activity) {
		AppLifecycleManager.getInstance().showWelcome(activity);
		// Only the first call in a process shows the dialog; every later call only forwards to
		// AppLifecycleManager.
		if (welcomeShown) {
			VersionUtils.showWelcomeDialog(activity, "sjwecome", 3000);
			welcomeShown = false;
		}
	}

	/**
	 * Like the two methods below, obtainMessage takes a pooled Message, and the handler runs it
	 * later on the main thread.
	 */
	public void sendWhatMessage(int message) {
		Message msg = handler.obtainMessage();
		msg.what = message;
		handler.sendMessage(msg);
	}

	public void sendObjectMessage(int message, Object content) {
		Message msg = handler.obtainMessage();
		msg.what = message;
		msg.obj = content;
		handler.sendMessage(msg);
	}

	public void sendDelayedMessage(int message, Object content, int delay) {
		Message msg = handler.obtainMessage();
		msg.what = message;
		msg.obj = content;
		// The delay is in milliseconds.
		handler.sendMessageDelayed(msg, delay);
	}

	public void onCreate(Activity activity) {
		AppLifecycleManager.getInstance().onCreate(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		AppLifecycleManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	public void showExitDialog(Activity activity, ExitListener listener) {
		AppLifecycleManager.getInstance().showExitDialog(activity, listener);
		// A new dialog is built on every call; the callback keeps the activity and listener for
		// cancel, confirm and ad clicks.
		exitDialog = new ExitDialog(activity, new ExitDialogCallback(this, listener, activity));
		exitDialog.show();
	}

	/**
	 * A null orientation throws before the agent is set, and any exception is only printed.
	 */
	public void prepareLogin(Activity activity, LoginInfo loginInfo) {
		try {
			currentActivity = activity;
			
			if(loginInfo.getOritation().equals("landscape")){
			}
			
			String agent = "";
			
			loginInfo.setAgent(agent);
			if("".equals(loginInfo.getAgent())){
				loginInfo.setAgent(VersionUtils.getAgent(activity));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void login(Activity activity, LoginInfo loginInfo, ApiListenerInfo apiListenerInfo) {
		AppLifecycleManager.getInstance().login(activity, loginInfo, apiListenerInfo);
		currentActivity = activity;
		// Until AppConfig.initialized is true, the call only shows a toast and the listener is not
		// stored.
		if (!AppConfig.initialized) {
			Toast.makeText(activity, "请初始化游戏", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, LoginAcivity.class);
			Bundle bundle = new Bundle();
			// The LoginInfo is passed to the login activity as a Parcelable under "sj_login_info".
			bundle.putParcelable("sj_login_info", loginInfo);
			apiListener = apiListenerInfo;
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

	public void pay(Activity activity, SjyxPaymentInfo paymentInfo, ApiListenerInfo apiListenerInfo) {
		AppLifecycleManager.getInstance().pay(activity, paymentInfo, apiListenerInfo);
		currentActivity =activity;
		
		apiListener = apiListenerInfo;
		
		// Overwrites the global app id and key with the payment's values, so later signing uses
		// them.
		AppConfig.appId = paymentInfo.getAppId();
		AppConfig.appKey = paymentInfo.getAppKey();
		
		Intent intent = new Intent(activity,BlendPluginActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("sj_pay_info", paymentInfo);
		intent.putExtras(bundle);
		// The result returns to the caller's onActivityResult with request code MSG_LOGIN_RESULT.
		activity.startActivityForResult(intent, MSG_LOGIN_RESULT);
	}

	public void initSdk(Context context, int appId, String appKey, String channelId, Boolean screen, InitListener listener) {
		AppLifecycleManager.getInstance().initSdk(context, appId, appKey, channelId, screen, listener);
		// The context must be an Activity, or this cast throws ClassCastException.
		currentActivity = (Activity) context;
		prefs = currentActivity.getSharedPreferences("saveShowDialogTimes", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		AppConfig.appId = appId;
		AppConfig.appKey = appKey;
		
		SdkInitializer initializer = new SdkInitializer(context, channelId, listener);
		ProgressHelper progressHelper = new ProgressHelper(context);
		// The progress dialog is shown before the initializer starts.
		progressHelper.show();
		initializer.start();
	}

	public void onNewIntent(Intent intent) {
		AppLifecycleManager.getInstance().onNewIntent(intent);
		
	}
	
	public void setUserListener(UserApiListenerInfo userApiListenerInfo) {
		AppLifecycleManager.getInstance().setUserListener(userApiListenerInfo);
		userApiListener = userApiListenerInfo;
	}

	/**
	 * Called by SdkMessageHandler with a raw login response. A failed response posts a "fail"
	 * LoginMessageInfo. A successful response with null data does nothing.
	 */
	void handleLoginResult(BaseData<LoginData> result) {
		LoginData loginData = null;
		if (result.isResult()) {
			loginData = result.getData();
		} else {
			LoginMessageInfo info = new LoginMessageInfo();
			info.setResult("fail");
			info.setMessage(result.getMsg());
			sendObjectMessage(MSG_LOGIN_RESULT, info);
		}
		if (loginData != null) {
			AccountManager.getInstance().migrateAccounts();

			LoginMessageInfo info = new LoginMessageInfo();
			// This branch runs only when isResult was true, so the value is "success".
			info.setResult(result.isResult() ? "success" : "fail");
			info.setMessage(result.getMsg());
			info.setUid(loginData.getUid());
			info.setSign(loginData.getSign());
			info.setUserName(loginData.getUserName());
			info.setToken(loginData.getToken());
			// Token and encryptToken are global, and reportRoleData signs its requests with
			// encryptToken.
			AppConfig.token = loginData.getToken();
			info.setUserType(loginData.getUserType());
			info.setTimestamp(loginData.getTimestamp());
			AppConfig.encryptToken = loginData.getEncryptToken();
			AppConfig.validate = loginData.isValidate();
			AppConfig.bundMobileEnabled = loginData.isBundMobileEnabled();
			AppConfig.forceEnabled = loginData.isForceEnabled();
			AccountManager.getInstance().setSocialLogin(loginData.getStatus());

			// Delivered to apiListener.onSuccess by the handler.
			sendObjectMessage(WHAT_SUCCESS, info);

			FloatMenuConfig floatMenuConfig = loginData.getFloatPoint();
			if (floatMenuConfig != null) {
				Logger.log("浮点图片及action="+floatMenuConfig.getMenu());
				FloatManager.getInstance().startFloatService(currentActivity,floatMenuConfig);
			}

			// The announcement is queued only when the notice has a non-empty URL.
			if(loginData.getNotice().getUrl()!=null&&!"".equals(loginData.getNotice().getUrl())){
				sendObjectMessage(MSG_ANNOUNCEMENT, loginData.getNotice());
			}

			
			// Only user type 1 gets the visitor hint.
			if(loginData.getUserType()==1){
				sendObjectMessage(MSG_VISITOR_HINT, loginData.getUserHint());
			}
			
			String aName = AccountManager.getInstance().getCurrentAccount().getAccount();

			today=VersionUtils.getToday();
			// Keys are per account name. With no stored record, the login counts as today with a
			// count of 1.
			String lastLoginDateTime =  prefs.getString(aName+"_loginTime", today);
			int times = prefs.getInt(aName+"_times", 1);
			boolean dayFlag = true;
			try {
				// An unparseable stored date is treated as today.
				dayFlag = isToday(lastLoginDateTime);
			} catch (ParseException e) {
				e.printStackTrace();
				dayFlag=true;
			}
			// bit 1: bind-mobile prompt, bit 2: validation prompt
			int noticeFlags = 1;
			
			// Bit 1 is kept while the stored count for today is 3 or less, and the count goes up
			// by one. For example, a stored 3 still prompts and saves 4; the next login that day
			// sees 4 > 3 and clears the bit. On a new day the count resets to 1 and the prompt
			// shows.
			if(loginData.isBundMobile()){
					if(dayFlag){
						if(times>3){
							noticeFlags = 0;
						}
						times++;
					} else{
						times = 1;
					}
			} else {
				noticeFlags = 0;
			}
				
			if(loginData.isValidate()){
				// Adding bit 2 means the posted value can be 1, 2 or 3.
				noticeFlags = noticeFlags | 2;
			}
			if(noticeFlags != 0){
				sendObjectMessage(MSG_IDENTIFY_PROMPT, noticeFlags);
				// The record is saved only when some prompt is posted.
				saveLoginRecord(aName, today, times);
			}
		}
	}
	
	/**
	 * Per-thread holder that getDateFormat fills on first use.
	 */
	private static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<>();
	private void saveLoginRecord(String account,String loginTime,int times){
		prefsEditor.putString(account+"_loginTime", loginTime);
		prefsEditor.putInt(account+"_times", times);
		// commit writes synchronously on the calling thread.
		prefsEditor.commit();
	}
	public static void attachContext(Context context) {
		AppLifecycleManager.getInstance().attachContext(context);
		EventTracker.getInstance(context).startTracking();
	}
	
	/**
	 * Returns true only when the parsed date has the current year and day-of-year; the same day in
	 * another year returns false. Text that does not parse throws ParseException.
	 */
	public boolean isToday(String date) throws ParseException{
		Calendar time = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		
		today.setTime(new Date(System.currentTimeMillis()));
		
		time.setTime(getDateFormat().parse(date));
		if(time.get(Calendar.YEAR) == today.get(Calendar.YEAR)){
			int t1 = time.get(Calendar.DAY_OF_YEAR);
			int t2 = today.get(Calendar.DAY_OF_YEAR);
			int t = t1 - t2;
			if(t == 0){
				return true;
			}
		}
		return false;
	}
	public String getType(){
		return "11";
	}

	public void onStart(Activity activity) {
		AppLifecycleManager.getInstance().onStart(activity);
	}

	public void onResume(Activity activity) {
		AppLifecycleManager.getInstance().onResume(activity);
		// The float view shows while the game is in front, hides when it pauses and stops with it.
		FloatManager.getInstance().showFloatFor(activity);
	}
	
	public void onPause(Activity activity) {
		AppLifecycleManager.getInstance().onPause(activity);
		EventTracker.getInstance(activity).onPause(activity);
		FloatManager.getInstance().hideFloat(activity);
	}
	public void onStop(Activity activity) {
		AppLifecycleManager.getInstance().onStop(activity);
		EventTracker.getInstance(activity).onStop(activity);
	}
	
	/**
	 * Stops the float service that handleLoginResult started.
	 */
	public void onDestroy(Activity activity) {
		AppLifecycleManager.getInstance().onDestroy(activity);
		FloatManager.getInstance().stopFloatService(activity);
	}

	public String getAgent(Activity activity) {

		return VersionUtils.getAgent(activity);
	}
	
	/**
	 * Returns 1 when the current account exists and is marked remembered, otherwise 0; init runs
	 * first so the manager has loaded its accounts from the activity.
	 */
	public int checkLoginState(Activity activity){
		
		
		AccountManager.getInstance().init(activity);
		Account account = AccountManager.getInstance().getCurrentAccount();
		return account != null && account.remembered ? 1 : 0;
	}
	
}
