/*
 * Connects the RH adapter interfaces to the SWGame channel SDK. One object acts as SDK, user, pay,
 * activity and helper adapter, and its getters return itself, except the application adapter
 * getter, which returns null. init must succeed first, because the isInit flag it sets gates both
 * login and pay. onCreate keeps the activity in a soft reference and registers SDK login and
 * logout listeners. Those listeners forward results to the listeners stored by login and
 * setLogoutLisenter, while role and payment data are converted into SDK beans through
 * prepareRoldeInfo.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.galretec.sdk.dao.PayParamBean;
import com.galretec.sdk.dao.RoleInfoBean;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.family.ui.SWGame;
import com.galretec.sdk.intfase.OnInitListener;
import com.galretec.sdk.intfase.OnLogoutListener;
import com.galretec.sdk.intfase.OnPaymentListener;
import com.galretec.sdk.intfase.OnSdkLoginListener;
import com.galretec.sdk.intfase.SubmitRoleInfoCallBack;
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
import com.dordavex.blend.common.SjyxPaymentInfo;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.json.JSONObject;

public class IAdapterImpl implements IAdapter, ISdkAdapter, IActivityAdapter, IHelperAdapter, IUserAdapter, IPayAdapter {
	/**
	 * Set in onCreate and read by onNewIntent. onNewIntent does nothing if onCreate has not run or
	 * if the activity has been reclaimed.
	 */
	SoftReference<Activity> actSoft;
	/**
	 * Holds the last role passed to setGameRoleInfo and is returned by getGameRoleInfo; it is null
	 * until that first call.
	 */
	GameRoleInfo info = null;
	/**
	 * Both the logout listener registered in onCreate and the one passed in switchUser report to
	 * this. While it is null, logouts are not passed on.
	 */
	RHLogoutLisenter rhLogoutLisenter = null;
	/**
	 * Set by login. The SDK login listener registered in onCreate reports success only when this
	 * is non-null.
	 */
	RHLoginListener rhLoginLisenter = null;
	/**
	 * Set to true on SDK login success and back to false on either logout path.
	 */
	boolean isLogin = false;
	/**
	 * Set only by the init callbacks: true on Success, false on error.
	 */
	boolean isInit = false;

	@Override
	public String[] getRHID() {
		// The channel is identified by the single RH id "899".
		return new String[]{"899"};
	}

	@Override
	public IActivityAdapter getIActivityAdapter() {
		return this;
	}

	@Override
	public IApplicationAdapter getIApplicationAdapter() {
		// This channel provides no application adapter, so null is returned.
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
	public void login(Activity activity, RHLoginListener rhLoginLisenter) {

		Log.i("blend", "login");

		// The listener is stored even before init succeeds. The SDK login screen opens only when
		// isInit is true; otherwise the call returns with nothing shown and no callback.
		this.rhLoginLisenter = rhLoginLisenter;
		if (isInit) {
			SWGame.showSDKLogin(activity);
		}
	}

	@Override
	public void setLogoutLisenter(RHLogoutLisenter lisenter) {
		Log.i("blend", "setLogoutLisenter");
		rhLogoutLisenter = lisenter;
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
		Log.i("blend", "setGameRoleInfo");

		info = gameRoleInfo;

		// Role data is converted before the scene check, so a null gameRoleInfo fails here even
		// though it was already stored.
		RoleInfoBean roleInfo = prepareRoldeInfo(gameRoleInfo);
		String scene_id = gameRoleInfo.getScene_Id();

		// Each scene maps to an SDK upload type: enterServer and createRole send 2, and levelUp
		// sends 1. Any other scene id, including null, only stores the role.
		if ("enterServer".equals(scene_id)) {
			uploadRoleInfo(activity, roleInfo, 2);
		} else if ("createRole".equals(scene_id)) {
			uploadRoleInfo(activity, roleInfo, 2);
		} else if ("levelUp".equals(scene_id)) {
			uploadRoleInfo(activity, roleInfo, 1);
		}
	}

	/**
	 * Time values become strings by concatenation, so 123 becomes "123" and a null object becomes
	 * "null". The VIP level is always 0.
	 */
	private RoleInfoBean prepareRoldeInfo(GameRoleInfo gameRoleInfo) {
		RoleInfoBean roleInfo = new RoleInfoBean();
		roleInfo.setRolelevel_ctime("" + gameRoleInfo.getRoleCrateTime());
		roleInfo.setRolelevel_mtime("" + gameRoleInfo.getUpdateTime());
		roleInfo.setParty_name(gameRoleInfo.getPartyName());
		float balance = 0;
		// Balance text that is not a float, such as "abc" or null, falls back to 0; "12.5" gives
		// 12.5f.
		try {
			balance = Float.parseFloat(gameRoleInfo.getBalance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		roleInfo.setRole_balence(balance);
		roleInfo.setRole_id(gameRoleInfo.getRoleId());

		// Level text that is not an integer falls back to 1: "30" gives 30, while "30.5" or null
		// gives 1.
		int level = 1;
		try {
			level = Integer.parseInt(gameRoleInfo.getRoleLevel());
		} catch (Exception e) {
			e.printStackTrace();
		}
		roleInfo.setRole_level(level);

		roleInfo.setRole_name(gameRoleInfo.getRoleName());
		roleInfo.setRole_vip(0);

		roleInfo.setServer_id(gameRoleInfo.getZoneId());
		roleInfo.setServer_name(gameRoleInfo.getZoneName());
		return roleInfo;
	}

	private void uploadRoleInfo(final Activity act, RoleInfoBean roleInfo, int type) {
		// Both submit callbacks are empty, so the upload outcome does not reach any caller.
		SWGame.setRoleInfo(act, type, roleInfo, new SubmitRoleInfoCallBack() {
			@Override
			public void submitSuccess() {
			}

			@Override
			public void submitFail(String info) {
			}
		});
	}

	@Override
	public GameRoleInfo getGameRoleInfo() {
		return info;
	}

	@Override
	public boolean loginResult(int loginType, String error, JSONObject jo) {
		// Returning false means, by the interface contract, that this channel offers no login API
		// in this method.
		return false;
	}

	@Override
	public void init(Activity activity, String rhId, JSONObject channelParameter, HashMap<String, Object> otherParams, final RHInitLisener listener) {
		Log.i("blend", "jw init");
		// isInit gates both login and pay. Success reports the fixed message "succeed".
		SWGame.initSdk(activity, new OnInitListener() {
			@Override
			public void error(String str) {
				isInit = false;
				listener.fail(str);
			}

			@Override
			public void Success(String msg) {
				isInit = true;
				listener.Success("succeed");
			}
		});
	}

	@Override
	public boolean exit(final Activity activity, RHExitListener exitListener) {
		Log.i("blend", "exit");

		// Confirming finishes the activity and ends the process through System.exit(0). The second
		// button only dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要退出游戏吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
				System.exit(0);
			}
		}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
		// True is returned as soon as the dialog is shown, before the user makes a choice.
		return true;
	}

	@Override
	public void onApplicationInit(Context context) {
		Log.i("blend", "onApplicationInit");
	}

	@Override
	public void applicationDestroy(Context context) {
		Log.i("blend", "applicationDestroy");
	}

	@Override
	public boolean startWelcomanie(Activity activity) {
		Log.i("blend", "startWelcomanie");
		// Returns true but starts no welcome page here.
		return true;
	}

	@Override
	public void pay(final Activity activity, JSONObject channelParams, SjyxPaymentInfo sysInfo, GameRoleInfo roleInfo, final RHPayLisenter listener) {
		Log.i("blend", "pay");

		// Without a successful init, nothing is sent to the SDK and the listener is never called.
		if (isInit) {
			PayParamBean payParamBean = new PayParamBean();

			// The bill number serves as the order id and is also sent again as the ext field.
			payParamBean.setCp_order_id(sysInfo.getBillNo());

			float price = 0;
			try {
				// The amount text is parsed as a float, so "6.00" gives 6.0f. Text that does not
				// parse leaves the price at 0.
				price = Float.parseFloat(sysInfo.getAmount());
			} catch (Exception e) {
				e.printStackTrace();
			}

			payParamBean.setProduct_price(price);

			// Every order is one unit at exchange rate 1, and the product name is reused as the
			// description.
			payParamBean.setProduct_count(1);
			payParamBean.setProduct_id(sysInfo.getProductId());
			payParamBean.setProduct_name(sysInfo.getProductname());
			payParamBean.setProduct_desc(sysInfo.getProductname());
			payParamBean.setExchange_rate(1);
			payParamBean.setCurrency_name("金币");
			payParamBean.setExt(sysInfo.getBillNo());

			// Role data comes from the roleInfo argument, not from the stored role, so a null
			// roleInfo fails here before the SDK is called.
			RoleInfoBean roleInfoBean = prepareRoldeInfo(roleInfo);

			// Both SDK outcomes are reported the same way, as success with the message "close".
			SWGame.showPay(activity, payParamBean, roleInfoBean, new OnPaymentListener() {
				@Override
				public void paymentError(String msg) {
					listener.success("close");
				}

				@Override
				public void paymentSuccess(String msg) {
					listener.success("close");
				}
			});
		}
	}

	@Override
	public HashMap<String, Object> getInitMap(HashMap<String, Object> maps) {
		// The init, login and pay helper maps are all returned unchanged, so their parameters pass
		// through as given.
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
	public void onNewIntent(Intent intent) {
		Log.i("blend", "onNewIntent");

		// The activity is taken from the reference set in onCreate, not passed in, so the intent
		// is forwarded only while that activity is still reachable.
		if (null != actSoft) {
			Activity act = actSoft.get();
			if (act != null) {
				SWGame.onNewIntent(act, intent);
			}
		}
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i("blend", "onActivityResult");

		// Forwards the result unchanged so the SDK can handle activities it started.
		SWGame.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onCreate(final Activity activity) {
		Log.i("blend", "onApplicationCreate");

		// A SoftReference lets the garbage collector reclaim the activity; onNewIntent reads it
		// back.
		actSoft = new SoftReference<Activity>(activity);
		SWGame.onCreate(activity);
		// Registering here means an SDK logout at any time reaches whichever RH logout listener is
		// stored when it fires.
		SWGame.addLogoutListener(new OnLogoutListener() {
			@Override
			public void logoutError(int code, String msg) {

			}

			@Override
			public void logoutSuccess(int code, String msg) {
				isLogin = false;
				Log.e("tuichu", "成功");

				if (rhLogoutLisenter != null) {
					rhLogoutLisenter.logoutSuccess();
				}
			}
		});

		// Login success is reported to whichever listener the latest login call stored.
		SWGame.addOnSdkLoginListener(new OnSdkLoginListener() {
			@Override
			public void onLoginError(String msg) {

			}

			@Override
			public void onLoginSuccess(UserBean userBean) {
				Log.e("登录成功", "登录成功");
				isLogin = true;
				if (rhLoginLisenter != null) {
					RHUserInfo user = new RHUserInfo();

					user.setResult(true);
					user.setMessage("登录成功！");
					user.setToken(userBean.getUserToken());
					// The member id becomes a string by concatenation, so 10086 becomes "10086".
					user.setUid(userBean.getMemberId() + "");
					rhLoginLisenter.onSuccess(user);
				}
			}
		});
	}

	@Override
	public void onStart(Activity activity) {
		Log.i("blend", "onStart");

		// Each lifecycle callback passes the activity to the SDK method of the same name.
		SWGame.onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Log.i("blend", "onResume");

		SWGame.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		Log.i("blend", "onPause");

		SWGame.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		Log.i("blend", "onStop");

		SWGame.onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i("blend", "onDestroy");

		SWGame.onDestroy(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i("blend", "onRestart");

		SWGame.onRestart(activity);
	}

	@Override
	public void switchUser(final Activity activity, String loginType) {
		// An account switch is done as an SDK logout, and loginType is not used. On success the
		// same steps run as in the logout listener from onCreate.
		SWGame.loginOut(activity, new OnLogoutListener() {
			@Override
			public void logoutSuccess(int code, String msg) {
				isLogin = false;
				Log.e("tuichu", "成功");

				if (rhLogoutLisenter != null) {
					rhLogoutLisenter.logoutSuccess();
				}
			}

			@Override
			public void logoutError(int code, String msg) {

			}
		});
	}

}
