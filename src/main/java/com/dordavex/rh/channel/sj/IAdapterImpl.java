/*
 * Connects the fusion layer's adapter interfaces to BlendSdk, which does every job, so one object
 * serves as the SDK, activity, helper, user and pay adapter. init keeps the caller's otherParams,
 * and login later reads "appid" and "appkey" from them, so init must run before login. Login, pay
 * and exit results come back from BlendSdk callbacks and are turned into the RH listener calls.
 * The game role passed to setGameRoleInfo is kept for getGameRoleInfo and also handed to
 * BlendSdk.init. The activity lifecycle calls are passed straight to the SDK instance, except
 * onRestart, which is only logged.
 */
package com.dordavex.rh.channel.sj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.common.LoginMessageInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.dordavex.blend.core.BlendSdk;
import com.dordavex.rh.adapter.IActivityAdapter;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.adapter.IApplicationAdapter;
import com.dordavex.rh.adapter.IHelperAdapter;
import com.dordavex.rh.adapter.IPayAdapter;
import com.dordavex.rh.adapter.ISdkAdapter;
import com.dordavex.rh.adapter.IUserAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;
import com.dordavex.rh.listener.RHPayLisenter;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The self SDK's channel (RHID "1", chosen when init answers ifOpenSelf "1"): every job goes to
 * com.dordavex.blend.core.BlendSdk, whose own screens and server do the work. Application callbacks are
 * not handled: getIApplicationAdapter returns null.
 */
public class IAdapterImpl implements IAdapter, ISdkAdapter, IActivityAdapter, IHelperAdapter, IUserAdapter, IPayAdapter {
	/**
	 * The role last passed to setGameRoleInfo; it stays null until that call.
	 */
	GameRoleInfo info = null;
	RHLogoutLisenter rhLogoutLisenter = null;
	/**
	 * Replaced by init's otherParams. Until then the map is empty, so login's parse of
	 * String.valueOf(null), which is "null", throws NumberFormatException.
	 */
	HashMap<String, Object> initParams = new HashMap<String, Object>();

	/**
	 * Every call asks BlendSdk for its shared instance again; no reference is kept here.
	 */
	private static BlendSdk sdk() {
		return BlendSdk.getInstance();
	}

	@Override
	public String[] getRHID() {
		// The only channel id this adapter answers to.
		return new String[]{"1"};
	}

	@Override
	public IActivityAdapter getIActivityAdapter() {
		return this;
	}

	@Override
	public IApplicationAdapter getIApplicationAdapter() {
		// Callers get null here, so they must check the application adapter before using it.
		return null;
	}

	@Override
	public IHelperAdapter getIHelperAdapter() {
		return this;
	}

	@Override
	public IPayAdapter getIPayAdapter() {
		return this;
	}

	@Override
	public ISdkAdapter getISdkAdapter() {
		return this;
	}

	@Override
	public IUserAdapter getIUserAdapter() {
		return this;
	}

	@Override
	public void init(Activity activity, String rhId, JSONObject channelParameter, HashMap<String, Object> otherParams,
			final RHInitLisener listener) {
		// Kept so that login can read the same "appid" and "appkey" later.
		initParams = otherParams;
		// "appid" may be stored as a number or as text: String.valueOf followed by parseInt
		// accepts both, e.g. 1001 or "1001" both give 1001. A missing key throws
		// NumberFormatException.
		sdk().initSdk(activity, Integer.parseInt(String.valueOf(otherParams.get("appid"))),
				String.valueOf(otherParams.get("appkey")), String.valueOf(otherParams.get("mark")), true,
				new InitListener() {
					@Override
					public void Success(String msg) {
						// The SDK's result message is passed on to the RH listener unchanged.
						listener.Success(msg);
					}

					@Override
					public void fail(String msg) {
						listener.fail(msg);
					}
				});
	}

	@Override
	public void login(Activity activity, final RHLoginListener rhLoginLisenter) {
		LoginInfo loginInfo = new LoginInfo();
		// The same appid and appkey that init passed to the SDK.
		loginInfo.setAppid(Integer.parseInt(String.valueOf(initParams.get("appid"))));
		loginInfo.setAppkey(String.valueOf(initParams.get("appkey")));
		loginInfo.setAgent("");
		loginInfo.setOritation("landscape");
		sdk().login(activity, loginInfo, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object result) {
				// A result only counts as a login when it is a LoginMessageInfo whose result is
				// exactly "success". Any other object, including null, reports code 1.
				if (!(result instanceof LoginMessageInfo) || !"success".equals(((LoginMessageInfo) result).getResult())) {
					rhLoginLisenter.fail(1);
					return;
				}
				LoginMessageInfo msg = (LoginMessageInfo) result;
				RHUserInfo user = new RHUserInfo();
				// The LoginMessageInfo fields are copied one for one into the RH user object.
				user.setResult(true);
				user.setMessage(msg.getMessage());
				user.setUid(msg.getUid());
				user.setUserName(msg.getUserName());
				user.setToken(msg.getToken());
				user.setSign(msg.getSign());
				user.setTimestamp(msg.getTimestamp());
				user.setUserType(msg.getUserType());
				rhLoginLisenter.onSuccess(user);
			}
		});
	}

	@Override
	public void setLogoutLisenter(RHLogoutLisenter lisenter) {
		rhLogoutLisenter = lisenter;
		// A new user listener is registered on every call. It reads the field when a logout
		// happens, so the lisenter set last is the one notified.
		sdk().setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object data) {
				// Set to null, the SDK's logout events are dropped here.
				if (rhLogoutLisenter != null) {
					rhLogoutLisenter.logoutSuccess();
				}
			}
		});
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo role) {
		info = role;
		// The second argument is always the empty string. The role fields go in the order this
		// signature takes them.
		BlendSdk.init(activity, "", role.getScene_Id(), role.getRoleId(), role.getRoleName(), role.getRoleLevel(),
				role.getZoneId(), role.getZoneName(), role.getBalance(), role.getVip(), role.getPartyName());
	}

	@Override
	public GameRoleInfo getGameRoleInfo() {
		return info;
	}

	@Override
	public boolean loginResult(int loginType, String error, JSONObject jo) {
		// No login result is handled here; the caller always gets false.
		return false;
	}

	/** The self SDK switches account by logging out (WHAT_LOGOUT); the game then logs in again. */
	@Override
	public void switchUser(Activity activity, String loginType) {
		sdk().sendObjectMessage(BlendSdk.WHAT_LOGOUT, "切换账号");
	}

	@Override
	public void pay(Activity activity, JSONObject channelParams, SjyxPaymentInfo sysInfo, GameRoleInfo roleInfo,
			final RHPayLisenter listener) {
		// The order carries the fusion uid; the self SDK pays under its own account (an empty uid).
		sysInfo.setUid("");
		// Only onSuccess is overridden, so the RH listener only hears of a payment through
		// success.
		sdk().pay(activity, sysInfo, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object result) {
				// The SDK's result is turned into text, so a null result arrives as "null".
				listener.success(String.valueOf(result));
			}
		});
	}

	@Override
	public boolean exit(Activity activity, final RHExitListener exitListener) {
		sdk().showExitDialog(activity, new ExitListener() {
			@Override
			public void ExitSuccess(String msg) {
				exitListener.success(msg);
			}

			@Override
			public void fail(String msg) {
				exitListener.fail(msg);
			}
		});
		// Always true: the SDK's dialog handles the exit and reports it through exitListener.
		return true;
	}

	@Override
	public void onApplicationInit(Context context) {
		// The application Context is passed to BlendSdk before any activity exists.
		BlendSdk.attachContext(context);
	}

	@Override
	public void applicationDestroy(Context context) {
		Log.i("blend", "applicationDestroy");
	}

	@Override
	public boolean startWelcomanie(Activity activity) {
		// Always true once BlendSdk.showWelcome has been called.
		BlendSdk.showWelcome(activity);
		return true;
	}

	@Override
	public HashMap<String, Object> getInitMap(HashMap<String, Object> maps) {
		// Returns the same map it is given, unchanged; getLoginMap and getPayMap do the same.
		return maps;
	}

	@Override
	public HashMap<String, Object> getLoginMap(HashMap<String, Object> maps) {
		return maps;
	}

	@Override
	public HashMap<String, Object> getPayMap(HashMap<String, Object> maps) {
		return maps;
	}

	@Override
	public void onCreate(Activity activity) {
		sdk().onCreate(activity);
	}

	@Override
	public void onStart(Activity activity) {
		sdk().onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		sdk().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		sdk().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		sdk().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		sdk().onDestroy(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		// No SDK call is made for onRestart; it is only logged.
		Log.i("blend", "onRestart");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// The request and result codes are passed on unchanged.
		sdk().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		sdk().onNewIntent(intent);
	}
}
