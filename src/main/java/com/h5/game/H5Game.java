/*
 * Facade the game activity calls; every method forwards its arguments unchanged to the SJYOUgame
 * singleton. The expected order is startWelcome from onCreate, then init with the Activity,
 * WebView and TextView. Once the SDK is ready, init goes on to start login without further calls.
 * Pay, setExtData, logout and exit all cast the context saved by init to Activity, so they need
 * init to have run first. The configuration and destroy hooks forward to methods whose bodies are
 * empty.
 */
package com.h5.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

public class H5Game {

	private Activity mActivity;
	private Context mContext;
	private WebView mWebView;
	private static H5Game instance = null;

	/**
	 * Lazily creates the shared facade; the second null check inside the lock stops two threads
	 * that both saw null from each creating an instance.
	 */
	public static H5Game getInstance() {
		if (instance == null) {
			synchronized (H5Game.class) {
				if (instance == null) {
					instance = new H5Game();
				}
			}
		}
		return instance;
	}

	/**
	 * 开启弹窗 在onCreate中调用
	 * 
	 * @param
	 */
	public void startWelcome(Activity activity) {
		SJYOUgame.getInstance().startWelcome(activity);
	}

	/**
	 * 初始化sdk
	 * 
	 * @param
	 */
	public void init(Activity activity, WebView webView, TextView textView) {
		SJYOUgame.getInstance().initSJgame(activity, webView, textView);
	}

	/**
	 * 支付接口
	 * 
	 * @param amount
	 *            价格
	 * @param billno
	 *            订单号
	 * @param extInfo
	 *            预留参数 可为null
	 * @param productname
	 *            产品名
	 * @param serverId
	 *            服务器id
	 * @param rolename
	 *            角色名称
	 * @param level
	 *            用户等级
	 * @param roleid
	 *            角色id
	 * @param gameuid
	 *            角色Uid
	 * @param multiple
	 *            比例
	 * @param productId
	 *            商品ID
	 */
	public void Pay(String amount, String billno, String extInfo, String productname,
					String serverId, String rolename, String level, String roleid,
					String gameuid, String multiple, String productId ) {
		// The billno given here is not sent as is: SJSdkPay prefixes it with the current time in
		// milliseconds and an underscore.
		SJYOUgame.getInstance().SJSdkPay(amount, billno, extInfo, productname, serverId, rolename, level, roleid, gameuid, multiple,productId );
	}

	/**
	 * 上传记录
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
	public void setExtData(String sceneid, String roleid, String rolename, String rolelevel,
			String zoneid, String zonename, String blance, String vip, String partyname,
			long role_create_time, long role_update_time) {
		SJYOUgame.getInstance().setExtData(sceneid, roleid, rolename, rolelevel, zoneid, zonename,
				blance, vip, partyname, role_create_time, role_update_time);
	}

	/**
	 * 注销登录
	 */
	public void logout() {
		SJYOUgame.getInstance().logout();
	}

	/**
	 * newConfig is ignored, and the forwarded method has an empty body, so a configuration change
	 * has no effect here.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		SJYOUgame.getInstance().ucSdkShowFloatButton();
	}

	/**
	 * Forwards to a method with an empty body, so nothing is released on destroy.
	 */
	public void onDestroy() {
		SJYOUgame.getInstance().ucSdkDestoryFloatButton();
	}

	/**
	 * 退出
	 */
	public void exit() {
		// When the SDK confirms exit with a non-null string, SJSdkExit finishes the activity and
		// ends the process, so no code after that confirmation runs.
		SJYOUgame.getInstance().SJSdkExit();
	}

}
