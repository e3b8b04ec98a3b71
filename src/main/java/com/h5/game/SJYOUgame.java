/*
 * Wraps the Sjyx platform SDK. initSJgame saves the context, WebView and TextView, reads appId,
 * appKey and gameVer from the h5_game.properties asset, registers a logout listener and
 * initialises the SDK, retrying once on failure. After a successful init, login starts one second
 * later on the WebView's thread. A successful login hands its token, uid and timestamp to
 * Sdk.login, which loads the game page into the WebView; a failed one is retried once. Payment,
 * logout and exit cast the saved context to Activity, so initSJgame must have run with an
 * Activity.
 */
package com.h5.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Process;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.h5.activity.MainActivity;
import com.h5.http.Sdk;
import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.LoginInfo;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SJYOUgame {
	/**
	 * Holds the uid from the most recent login callback that returned an info object. It is static
	 * and package-visible, so all callers share it, and it is replaced even when that login
	 * failed.
	 */
	static String uid;
	private static SJYOUgame instance = null;
	private Context mContext;
	private WebView mWebView;
	private TextView mTextView;

	/**
	 * These defaults stay in place if reading the properties file fails, and in that case 0 and
	 * the empty key are still passed to init, login and payment.
	 */
	private int appid = 0;
	private String appkey = "";
	private String gameid = "";
	private String gameVersion = "";

	private SJYOUgame() {

	}

	public static SJYOUgame getInstance() {
		if (instance == null) {
			synchronized (SJYOUgame.class) {
				if (instance == null) {
					instance = new SJYOUgame();
				}
			}
		}
		return instance;
	}

	public int getAppid() {
		return appid;
	}

	/**
	 * 初始化
	 * 
	 * @param
	 */
	public void initSJgame(final Context context, final WebView webView, TextView textView) {
		mContext = context;
		mWebView = webView;
		mTextView = textView;
		Properties pro = new Properties();
		try {
			AssetManager assets = context.getAssets();
			InputStream open = assets.open("h5_game.properties");
			pro.load(open);
			// parseInt throws NumberFormatException when appId is missing or not numeric. Only
			// IOException is caught here, so that exception propagates out of initSJgame.
			appid = Integer.parseInt(pro.getProperty("appId"));
			appkey = pro.getProperty("appKey");
			gameVersion = pro.getProperty("gameVer");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Registered before the SDK is initialised. On an SDK logout it posts work to the
		// WebView's thread; only when the context is a MainActivity does that work re-show its
		// view and call loginSJgame again.
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object object) {
				super.onLogout(object);
				Log.v("blend", "logout--------------------------->");
				webView.post(new Runnable() {
					@Override
					public void run() {
						if (context instanceof MainActivity) {
							((MainActivity) context).showView();
							loginSJgame();
						}
					}
				});
			}
		});
		// The login is delayed by 1000 ms and posted through the WebView, so it runs on that
		// view's thread.
		Sjyx.initInterface(mContext, appid, appkey, "", true, new InitListener() {
			@Override
			public void Success(String s) {
				mWebView.postDelayed(new Runnable() {

					@Override
					public void run() {
						loginSJgame();
					}
				},1000);
			}

			// A first failure triggers exactly one more initInterface with the same arguments. If
			// that second call also fails, only a short toast is shown and login is never started.
			@Override
			public void fail(String s) {
				// 初始化失败时重试一次
				Sjyx.initInterface(mContext, appid, appkey, "", true, new InitListener() {
					@Override
					public void Success(String s) {
						mWebView.postDelayed(new Runnable() {

							@Override
							public void run() {
								loginSJgame();
							}
						},1000);
					}

					@Override
					public void fail(String s) {
						Toast.makeText(mContext, "初始化失败,请稍后再试.", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	/**
	 * 开启弹窗 在onCreate中调用
	 * 
	 * @param
	 */
	public void startWelcome(Activity activity) {
		Sjyx.startWelcomanie(activity);
	}

	/**
	 * 登录，失败时再登录一次
	 */

	private void loginSJgame() {
		// The LoginInfo is final so that the callback can hand the same request to sjLogin for the
		// retry.
		final LoginInfo loginInfo = new LoginInfo();
		loginInfo.setAppid(appid);
		loginInfo.setAppkey(appkey);// setAppkey()
		loginInfo.setAgent("");// setAgent()自定义字符串
		loginInfo.setServer_id("");// 可填可不填
		// The cast needs the saved context to be an Activity. Success and failure both arrive
		// through onSuccess, and the result string decides which one it is.
		Sjyx.login((Activity) mContext, loginInfo, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (object != null) {
					LoginMessageInfo info = (LoginMessageInfo) object;
					String result = info.getResult();
					String msg = info.getMessage(); // 返回信息，如“登录成功”或“注册失败”等
					String username = info.getUserName(); // 返回的用户名
					// The static uid is written before the result is checked, so a failed attempt
					// also replaces it.
					uid = info.getUid();
					String timeStamp = info.getTimestamp();
					String sign = info.getSign();
					String token = info.getToken();
					// Only the exact string success counts. Any other result, or a null object,
					// goes to sjLogin for one further attempt.
					if ("success".equals(result)) {
						Sdk.getInstance().login(mContext, mWebView, mTextView, token, uid, timeStamp, appid + "",gameVersion);
					} else {
						sjLogin(loginInfo);
					}
				} else {
					sjLogin(loginInfo);
				}
			}
		});
	}

	/**
	 * Second and last login attempt with the same request. It logs the outcome; on failure nothing
	 * more happens and no further retry is made.
	 */
	private void sjLogin(LoginInfo loginInfo) {
		Sjyx.login((Activity) mContext, loginInfo, new ApiListenerInfo() {

			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (object != null) {

					LoginMessageInfo info = (LoginMessageInfo) object;
					String result = info.getResult();
					String msg = info.getMessage(); // 返回信息，如“登录成功”或“注册失败”等
					String username = info.getUserName(); // 返回的用户名
					uid = info.getUid();
					String timeStamp = info.getTimestamp();
					String sign = info.getSign();
					String token = info.getToken();
					Log.i("kk", "登录结果result:" + result + "|msg:" + msg + "|username:" + username + "|uid:" + uid + "|timeStamp:" + timeStamp);
					if ("success".equals(result)) {
						Sdk.getInstance().login(mContext, mWebView, mTextView, token, uid, timeStamp, appid + "",gameVersion);
					}
				}

			}
		});
	}

	/**
	 * 充值 支付
	 * 
	 * @param amount
	 * @param billno
	 * @param extraInfo
	 * @param productname
	 * @param serverId
	 * @param rolename
	 * @param level
	 * @param roleid
	 * @param gameuid
	 * @param multiple
	 * @param productId
	 *            商品ID
	 */
	public void SJSdkPay(String amount, String billno, String extraInfo, String productname, String serverId, String rolename, String level, String roleid, String gameuid, String multiple,
			String productId) {

		// Builds the payment request from the stored app id and key plus the caller's values,
		// though several caller values are replaced further down.
		SjyxPaymentInfo info = new SjyxPaymentInfo();

		info.setAppId(appid);
		info.setAppKey(appkey);
		info.setAgent("");
		info.setServerId(serverId);
		info.setRolename(rolename);
		info.setLevel(level);
		info.setRoleid(roleid);
		info.setGameuid(gameuid);
		info.setProductname(productname);
		// setGameMoney is called again below with an empty string, so the later call decides the
		// value sent and multiple is not used.
		info.setGameMoney(multiple);
		info.setAmount(amount);
		// The bill number sent is the current epoch milliseconds, an underscore, then the caller's
		// billno, e.g. 123456789_A1 for billno A1. The same billno therefore gives a different
		// order number on each call.
		info.setBillNo(System.currentTimeMillis() + "_" + billno);
		Log.i("kk", billno);
		info.setExtraInfo(extraInfo);
		info.setUid("");// 该参数可不填写
		// A fixed 100 is sent as the multiple, regardless of the caller's multiple argument.
		info.setMultiple(100);
		info.setGameMoney("");
		info.setProductId(productId); 
		Log.i("kk", "充值前");
		Sjyx.payment((Activity) mContext, info, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				// The page's payresult function is called with close every time the payment screen
				// reports back, whatever the object holds, including null.
				mWebView.loadUrl("javascript:payresult('close');");
				if (object != null) {
					Log.i("kk", "充值界面关闭" + object.toString());
				}
			}
		});

	}

	/**
	 * 创建悬浮窗，当前无操作
	 */
	private void ucSdkCreateFloatButton() {
	}

	/**
	 * 显示悬浮窗，当前无操作
	 */

	public void ucSdkShowFloatButton() {
	}

	/**
	 * 销毁悬浮窗，当前无操作
	 */
	public void ucSdkDestoryFloatButton() {
	}

	/** 注销登录 */
	private void SJSdkLogout() {
		// Replaces the user listener set by initSJgame. The new listener logs in again in
		// landscape with server id 001 and only logs the result. Its local uid shadows the static
		// field, so the static field is not updated.
		Sjyx.setUserListener(new UserApiListenerInfo() {

			@Override
			public void onLogout(Object object) {
				super.onLogout(object);

				LoginInfo loginInfo = new LoginInfo();
				loginInfo.setAppid(appid);
				loginInfo.setAppkey(appkey);// setAppkey()
				loginInfo.setAgent("");// setAgent()自定义字符串
				loginInfo.setServer_id("001");// 可填可不填
				loginInfo.setOritation("landscape");

				Sjyx.login((Activity) mContext, loginInfo, new ApiListenerInfo() {
					@Override
					public void onSuccess(Object object) {
						super.onSuccess(object);
						if (object != null) {

							LoginMessageInfo info = (LoginMessageInfo) object;
							String result = info.getResult();
							String msg = info.getMessage(); // 返回信息，如“登录成功”或“注册失败”等
							String username = info.getUserName(); // 返回的用户名
							String uid = info.getUid();
							String timeStamp = info.getTimestamp();
							String sign = info.getSign();
							String token = info.getToken();
							Log.i("kk", "登录结果result:" + result + "|msg:" + msg + "|username:" + username + "|uid:" + uid + "|timeStamp:" + timeStamp);

						}
					}
				});
			}
		});

	}

	/**
	 * 切换账号
	 */
	public void logout() {
		// Asks the SDK to log out. The relogin comes from the onLogout listener that initSJgame
		// registered, if the SDK calls it.
		Sjyx.logout((Activity) mContext, "切换账号");
	}

	/**
	 * 角色信息上传
	 * 
	 * @param sceneid
	 *            所在场景 登录/selectServer方法中调用值为1 createRole/levelUp方法中调用值为2
	 *            levelScene方法中调用值为3 exitGame方法中调用值为4
	 * @param roleid
	 *            角色ID
	 * @param rolename
	 *            角色名
	 * @param rolelevel
	 *            等级
	 * @param zoneid
	 *            区ID
	 * @param zonename
	 *            区名称
	 * @param blance
	 *            游戏币余额
	 * @param vip
	 *            vip等级/没有传0
	 * @param partyname
	 *            所属帮派(没有传jpgame)
	 * @param role_create_time
	 *            角色创建时间
	 * @param role_update_time
	 *            角色升级时间 没有传0
	 */
	public void setExtData(String sceneid, String roleid, String rolename, String rolelevel, String zoneid, String zonename, String blance, String vip, String partyname, long role_create_time,
			long role_update_time) {
		// uid --登录获取的UID
		Sjyx.setExtData(mContext, "", sceneid, roleid, rolename, rolelevel, zoneid, zonename, blance, vip, partyname, role_create_time, role_update_time);
	}

	/**
	 * 退出游戏
	 */
	public void SJSdkExit() {

		// A null exit string, or the fail callback, leaves the game running. A non-null string
		// finishes the activity, kills the process and then calls System.exit.
		Sjyx.exit((Activity) mContext, new ExitListener() {
			@Override
			public void fail(String s) {
			}

			@Override
			public void ExitSuccess(String s) {
				if (s != null) {
					((Activity) mContext).finish();
					Process.killProcess(Process.myPid());
					System.exit(0);
				}
			}
		});
	}

}
