/*
 * Plays the SDK's demo MainActivity under Robolectric against a GalretecServer started for each
 * test. It drives init, the login and register screens, role upload, logout, web, Alipay, WeChat
 * and YSDK pay, and the float window through the demo's buttons. Every test resets the SDK's
 * singletons and Config2's static flags, so one test's login cannot leak into the next. Server
 * replies arrive off the main thread, so checks wait with await, which alternates main-looper runs
 * with short sleeps. Screens the SDK starts are taken with next and built by Robolectric, and
 * views are found by resource name through ResourceUtil.
 */
package com.galretec.sdk.family.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import android.os.Environment;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galretec.sdk.api.ServerApi;
import com.galretec.sdk.config.Config2;
import com.galretec.sdk.core.SdkManager;
import com.galretec.sdk.dao.RoleInfoBean;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.intfase.OnSdkLoginListener;
import com.galretec.sdk.intfase.SubmitRoleInfoCallBack;
import com.galretec.sdk.intfase.onEloginlistenter;
import com.galretec.sdk.database.UserDatabase;
import com.galretec.sdk.e.OrientationListener;
import com.galretec.sdk.utils.AccountUtils;
import com.galretec.sdk.utils.ResourceUtil;
import com.galretec.sdk.utils.webUtils;
import com.galretec.sdk.ysdk.YYBLoginActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.galretec.stub.GalretecServer;
import com.sj.blend.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Holds the running test's server and demo screen; startGame creates both anew for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class SWGameTest {
	private GalretecServer server;
	private MainActivity main;

	@Before
	public void startGame() throws Exception {
		// The server's URL is passed to the SDK through the galretec.server property before any
		// SDK call in the test.
		server = GalretecServer.start();
		System.setProperty("galretec.server", server.url());
		// The open database is closed before its singleton is cleared below, so the next
		// getInstance opens it anew.
		if (UserDatabase.getInstance(RuntimeEnvironment.getApplication()) != null) {
			UserDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
		}
		// Each named class, relative to com.galretec.sdk, keeps a static instance field. Setting
		// it to null makes the next getInstance build fresh state.
		for (String name : new String[]{"core.SdkManager", "family.ui.SdkFacade", "e.FloatWindow", "e.FloatManager",
				"database.UserDatabase", "e.OrientationListener"}) {
			reset("com.galretec.sdk." + name, "instance");
		}
		// Config2 keeps init, login, role-upload and float state in static fields that survive
		// between tests in the same JVM, so each is put back to its starting value. floatShown
		// starts true.
		Config2.initState = 0;
		Config2.userLogState = 0;
		Config2.loggedIn = false;
		Config2.roleUploadState = 0;
		Config2.ysdkLoginReportPending = false;
		Config2.floatShown = true;
		// Any YSDK login kept from an earlier test is dropped before the demo screen is built.
		YSDKApi.logout();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void reset(String className, String field) throws Exception {
		Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	/**
	 * Polls done up to 250 times, running the main looper and sleeping 20 ms each turn, which
	 * gives background replies about 5 s to arrive. A last looper run follows, and the check fails
	 * with "timed out" if done is still false.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		assertTrue("timed out", done.getAsBoolean());
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	/**
	 * Pops the next intent that from's shadow recorded, asserts it targets cls and builds that
	 * activity with setup(), so a wrong screen fails at once.
	 */
	private <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String text(Activity activity, String id) {
		// The id is resolved by resource name through ResourceUtil, and the view is assumed to be
		// a TextView.
		return ((TextView) activity.findViewById(ResourceUtil.getId(activity, id))).getText().toString();
	}

	private static void type(Activity activity, String id, String text) {
		((TextView) activity.findViewById(ResourceUtil.getId(activity, id))).setText(text);
	}

	private static void tap(Activity activity, String id) {
		activity.findViewById(ResourceUtil.getId(activity, id)).performClick();
	}

	/** Init, then the one-click register screen that login opens on a new device. */
	private OnLoginReigthActiviy oneClickScreen() throws Exception {
		click(R.id.sj_float_menu_3);
		await(() -> Config2.initState == 1);
		click(R.id.sj_float_menu_img_third);
		OnLoginReigthActiviy screen = next(main, OnLoginReigthActiviy.class);
		// The screen counts as ready once its account name field is no longer empty, which happens
		// asynchronously.
		await(() -> !text(screen, "login_one_register_user").isEmpty());
		return screen;
	}

	/** One-click register and log in; returns the account name. */
	private String registerOneClick() throws Exception {
		OnLoginReigthActiviy screen = oneClickScreen();
		String name = text(screen, "login_one_register_user");
		tap(screen, "register_one_sumit_btn");
		await(() -> Config2.loggedIn);
		return name;
	}

	@Test
	public void initRunsFuseopenAndRefusesLoginUntilItAnswers() throws Exception {
		// Before init is started, the login button opens nothing. Right after init is started,
		// while the server has not answered, login is refused with a toast. Once initState reaches
		// 1, no user has logged in, so userLogState is still 0.
		click(R.id.sj_float_menu_img_third);
		assertNull(shadowOf(main).getNextStartedActivity());
		click(R.id.sj_float_menu_3);
		click(R.id.sj_float_menu_img_third);
		assertEquals("请先初始化", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		await(() -> Config2.initState == 1);
		assertEquals(0, Config2.userLogState);
	}

	@Test
	public void oneClickRegisterLogsInAndReportsAFailedScreenshotSave() throws Exception {
		// Storage is reported mounted so the screenshot save after registering is attempted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		OnLoginReigthActiviy screen = oneClickScreen();
		String name = text(screen, "login_one_register_user");
		tap(screen, "register_one_sumit_btn");
		await(() -> Config2.loggedIn);
		assertTrue(screen.isFinishing());
		// The gallery insert fails under Robolectric (it cannot close the picture's descriptor).
		assertEquals("保存到相册失败", ShadowToast.getTextOfLatestToast());
		// The new account is the first entry in UserDatabase and the only one counted by
		// AccountUtils.
		assertEquals(name, UserDatabase.getInstance(main).getUserBeans().get(0).getUserName());
		assertEquals(1, AccountUtils.getAccountCount(main));
	}

	@Test
	public void aServerOutOfReachEndsLoginAndInitWithAnError() throws Exception {
		OnLoginReigthActiviy oneClick = oneClickScreen();
		tap(oneClick, "user_login_text_register");
		loginActivity screen = next(oneClick, loginActivity.class);
		// Stopping the server after the login screen opens makes the login request fail: its
		// progress dialog shows, then closes, and the screen stays open. Init started afterwards
		// fails the same way.
		server.stop();
		type(screen, "edit_login_user", "player02");
		type(screen, "login_pass", "secret02");
		tap(screen, "login_btn_submit");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(screen.isFinishing());

		click(R.id.sj_float_menu_3);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", ShadowLog.getLogsForTag("初始化").get(1).msg);
	}

	@Test
	public void oneClickRegisterRefusesASimplePassword() throws Exception {
		OnLoginReigthActiviy screen = oneClickScreen();
		// Typing 123456 over the proposed password gets a toast instead of a submit, and the
		// screen stays open.
		type(screen, "register_one_passw", "123456");
		tap(screen, "register_one_sumit_btn");
		assertEquals("密码过于简单", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void phoneRegistrationSendsACodeCountsDownAndLogsIn() throws Exception {
		OnLoginReigthActiviy oneClick = oneClickScreen();
		tap(oneClick, "user_login_text_register");
		loginActivity screen = next(oneClick, loginActivity.class);
		tap(screen, "user_register_text");
		// Ten digits are refused before any request is sent; the eleven-digit number is accepted.
		type(screen, "login_user", "1380013800");
		tap(screen, "send_verification_code");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(screen, "login_user", "13800138000");
		tap(screen, "send_verification_code");
		await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// The button counts down from 60s, and after 60 s of looper time it offers a resend.
		assertEquals("60s", text(screen, "send_verification_code"));
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals("重新获取", text(screen, "send_verification_code"));
		type(screen, "register_passw", "abc12345");
		// Picks a code that is sure to be wrong: 000000, unless the server actually sent 000000,
		// in which case 111111.
		type(screen, "edit_verification_code", "000000".equals(server.smsCode("13800138000")) ? "111111" : "000000");
		tap(screen, "register_sumit_btn");
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(screen, "edit_verification_code", server.smsCode("13800138000"));
		tap(screen, "register_sumit_btn");
		await(() -> Config2.loggedIn);
		assertEquals("13800138000", UserDatabase.getInstance(main).getUserBeans().get(0).getMobile());
	}

	@Test
	public void accountLoginOffersTheDeviceAccountsAndChecksThePassword() throws Exception {
		// A one-element array lets the anonymous listener count the logins that register reports.
		final int[] made = {0};
		onEloginlistenter counter = new onEloginlistenter() {
			public void onLoginSuccess(UserBean userBean) {
				made[0]++;
			}

			public void onLoginError(String error) {
			}
		};
		click(R.id.sj_float_menu_3);
		await(() -> Config2.initState == 1);
		// Two accounts are registered directly through ServerApi, player02 last; the login screen
		// then opens with player02 in its account field.
		ServerApi api = new ServerApi(main);
		api.register("player01", "secret01", counter);
		await(() -> made[0] == 1);
		api.register("player02", "secret02", counter);
		await(() -> made[0] == 2);
		click(R.id.sj_float_menu_3);
		await(() -> Config2.userLogState == 1);
		click(R.id.sj_float_menu_img_third);
		loginActivity screen = next(main, loginActivity.class);
		assertEquals("player02", text(screen, "edit_login_user"));

		// the dropdown: picking fills both fields, deleting removes the account here and on the server
		tap(screen, "login_user_right_image");
		// The dropdown is a popup window whose list gets rows only after populateItems. Row 1
		// holds player01 and row 0 the other account.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(ResourceUtil.getId(screen, "edit_pop_recycler"));
		shadowOf(list).populateItems();
		assertEquals(2, list.getCount());
		shadowOf(list).performItemClick(1);
		assertEquals("player01", text(screen, "edit_login_user"));
		assertEquals("secret01", text(screen, "login_pass"));
		tap(screen, "login_user_right_image");
		list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(ResourceUtil.getId(screen, "edit_pop_recycler"));
		shadowOf(list).populateItems();
		// The row's delete icon removes player01 from UserDatabase and clears the account field,
		// which held player01 after the pick.
		list.getChildAt(1).findViewById(ResourceUtil.getId(screen, "edit_pop_img")).performClick();
		assertFalse(UserDatabase.getInstance(main).isCached("player01"));
		assertEquals("", text(screen, "edit_login_user"));

		// the eye shows and hides the password
		EditText password = (EditText) screen.findViewById(ResourceUtil.getId(screen, "login_pass"));
		// The eye switches the field to a visible-password input type, and a second tap brings
		// back a password variation.
		tap(screen, "icon_app_login_eye");
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
		tap(screen, "icon_app_login_eye");
		assertTrue((password.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);

		// Submit checks run in order. An empty account, then an empty password, are refused
		// locally with toasts. A wrong password reaches the server and is refused there, and only
		// the right one logs in and finishes the screen.
		tap(screen, "login_btn_submit");
		assertEquals("请输入正确的账号", ShadowToast.getTextOfLatestToast());
		type(screen, "edit_login_user", "player02");
		tap(screen, "login_btn_submit");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(screen, "login_pass", "wrong99");
		tap(screen, "login_btn_submit");
		await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(Config2.loggedIn);
		type(screen, "login_pass", "secret02");
		tap(screen, "login_btn_submit");
		await(() -> Config2.loggedIn);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void savedAccountLogsInAutomaticallyOrSwitches() throws Exception {
		// While logged in, login gives a toast instead of a screen. After logout, the
		// started-activity list is cleared so next() reads the screen from the coming click, not
		// one left from registering.
		String name = registerOneClick();
		click(R.id.sj_float_menu_img_third);
		assertEquals("您已经是登录状态", ShadowToast.getTextOfLatestToast());
		click(R.id.sj_float_menu_img_fourth);
		await(() -> !Config2.loggedIn);
		shadowOf(main).clearNextStartedActivities();

		click(R.id.sj_float_menu_img_third);
		// With a saved account, login opens AutomaticLoginActivity showing its name. After 2 s of
		// looper time it logs in by itself and finishes.
		AutomaticLoginActivity auto = next(main, AutomaticLoginActivity.class);
		assertEquals(name, text(auto, "sdk_tv_fastUserName"));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		await(() -> Config2.loggedIn);
		assertTrue(auto.isFinishing());

		click(R.id.sj_float_menu_img_fourth);
		await(() -> !Config2.loggedIn);
		shadowOf(main).clearNextStartedActivities();
		click(R.id.sj_float_menu_img_third);
		auto = next(main, AutomaticLoginActivity.class);
		// Tapping change account finishes the auto screen and opens the login screen; running the
		// clock on afterwards logs nobody in.
		tap(auto, "sdk_tv_fastChangeCount");
		assertTrue(auto.isFinishing());
		next(auto, loginActivity.class);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(Config2.loggedIn);

		// With a saved password the server refuses, the auto login ends with a toast, finishes,
		// and opens the login screen.
		UserDatabase.getInstance(main).saveNamePassword(name, "outdated9");
		click(R.id.sj_float_menu_img_third);
		AutomaticLoginActivity refused = next(main, AutomaticLoginActivity.class);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		await(refused::isFinishing);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		next(refused, loginActivity.class);
	}

	@Test
	public void roleReportNeedsALoginAndThrottlesTypeOne() throws Exception {
		click(R.id.sj_float_menu_3);
		await(() -> Config2.initState == 1);
		click(R.id.sj_float_menu_4);
		assertEquals("请您先登录", ShadowToast.getTextOfLatestToast());

		registerOneClick();
		click(R.id.sj_float_menu_4);
		await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		final int[] uploads = {0};
		SubmitRoleInfoCallBack counter = new SubmitRoleInfoCallBack() {
			public void submitSuccess() {
				uploads[0]++;
			}

			public void submitFail(String error) {
			}
		};
		// Cleared before the direct setRoleInfo calls, whatever the demo button's upload left in
		// it.
		Config2.roleUploadState = 0;
		SWGame.setRoleInfo(main, 1, role(), counter);
		await(() -> uploads[0] == 1);
		// A second type-1 upload right after the first is held back, so 300 ms later the count is
		// still 1.
		SWGame.setRoleInfo(main, 1, role(), counter);
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals(1, uploads[0]);
		// Moving the last upload 31 s into the past lets the next type-1 call through, bringing
		// the count to 2.
		Config2.lastRoleUploadDate = new Date(System.currentTimeMillis() - 31000);
		SWGame.setRoleInfo(main, 1, role(), counter);
		await(() -> uploads[0] == 2);

		// a role without its server name is refused with the SDK's hint, not uploaded
		RoleInfoBean unnamed = role();
		// Without a server name the role is refused with a toast, and the count stays at 2.
		unnamed.setServer_name(null);
		SWGame.setRoleInfo(main, 2, unnamed, counter);
		assertEquals("所在服务器名称不能为空！", ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals(2, uploads[0]);
	}

	/** A role as the demo game reports it. */
	private static RoleInfoBean role() {
		RoleInfoBean role = new RoleInfoBean();
		role.setServer_id("1");
		role.setServer_name("一区");
		role.setRole_id("role1001");
		role.setRole_name("剑客");
		role.setParty_name("");
		role.setRole_level(12);
		role.setRole_vip(0);
		role.setRole_balence(100);
		role.setRolelevel_ctime("0");
		role.setRolelevel_mtime("0");
		return role;
	}

	@Test
	public void logoutNeedsALoginAndEndsTheSession() throws Exception {
		click(R.id.sj_float_menu_3);
		await(() -> Config2.initState == 1);
		// Logout before any login gets a toast. After a real logout, role upload asks for a login
		// again.
		click(R.id.sj_float_menu_img_fourth);
		assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
		registerOneClick();
		click(R.id.sj_float_menu_img_fourth);
		await(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(Config2.loggedIn);
		click(R.id.sj_float_menu_4);
		assertEquals("请您先登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recycleClearsTheSessionAndLifecycleReachesThePlugin() throws Exception {
		registerOneClick();
		// floatInitY is zeroed so the check shows onResume setting it back to 500.
		Config2.floatInitY = 0;
		SWGame.onResume(main);
		assertEquals(500, Config2.floatInitY);
		// This demo button ends the session and clears SdkManager.loginListener. After closeSdk,
		// login still finds the saved account and opens the auto login screen.
		click(R.id.sj_float_menu_red_piont_4);
		assertFalse(Config2.loggedIn);
		assertNull(SdkManager.loginListener);
		SWGame.closeSdk();
		click(R.id.sj_float_menu_img_third);
		assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("AutomaticLoginActivity"));
	}

	/**
	 * Counts log lines under tag mes that equal result exactly, so a result and a longer one that
	 * starts with it are counted apart.
	 */
	private int payResults(String result) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mes")) {
			n += item.msg.equals(result) ? 1 : 0;
		}
		return n;
	}

	/** Taps 支付 on the demo screen; returns the pay screen with the page the server made for it. */
	private WebViewActivity payPage(String[] page) throws Exception {
		// Taps pay, then opens the URL the pay screen loaded. The whole body is read into page[0]
		// by a Scanner whose \A delimiter makes the stream a single token.
		click(R.id.sj_float_menu_red_piont_3);
		WebViewActivity pay = next(main, WebViewActivity.class);
		String url = shadowOf(webView(pay)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.url() + "/pay/pay/index?"));
		try (InputStream in = new URL(url).openStream()) {
			page[0] = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		return pay;
	}

	private static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(ResourceUtil.getId(activity, "user_web"));
	}

	/**
	 * Fails with the text as its message when regex has no match; otherwise returns group 1 of the
	 * first match.
	 */
	private static String find(String regex, String text) {
		Matcher m = Pattern.compile(regex).matcher(text);
		assertTrue(text, m.find());
		return m.group(1);
	}

	@Test
	public void webPayRunsTheAlipayOrderTheBridgeHandsOn() throws Exception {
		click(R.id.sj_float_menu_3);
		await(() -> Config2.initState == 1);
		// Pay before login is refused with a toast.
		click(R.id.sj_float_menu_red_piont_3);
		assertEquals("请您先登录", ShadowToast.getTextOfLatestToast());
		registerOneClick();

		String[] page = new String[1];
		WebViewActivity pay = payPage(page);
		// The order is the second argument of the page's payType call: for
		// window[''].payType('alitype', 'abc') this yields abc.
		String order = find("window\\[''\\]\\.payType\\('alitype', '([^']+)'\\)", page[0]);
		// PayTask is told to answer the next pay with resultStatus 9000, which is logged as
		// success and finishes the pay screen. The second order gets no prepared answer and is
		// logged as failed, while the success count stays at 1.
		PayTask.answerNext(Collections.singletonMap("resultStatus", "9000"));
		((webUtils) shadowOf(webView(pay)).getJavascriptInterface("")).payType("alitype", order);
		await(() -> payResults("支付成功") == 1);
		assertTrue(pay.isFinishing());

		pay = payPage(page);
		order = find("window\\[''\\]\\.payType\\('alitype', '([^']+)'\\)", page[0]);
		((webUtils) shadowOf(webView(pay)).getJavascriptInterface("")).payType("alitype", order);
		await(() -> payResults("支付失败") == 1);
		assertEquals(1, payResults("支付成功"));
	}

	@Test
	public void wechatPayOpensWechatAndTheOrderIsQueriedAfterwards() throws Exception {
		registerOneClick();
		String[] page = new String[1];
		WebViewActivity pay = payPage(page);
		// The order id and the WeChat pay link are both read from the server's page.
		String orderId = find("<p id=\"order\">([^<]+)</p>", page[0]);
		String wechat = find("href=\"(weixin://wap/pay\\?[^\"]+)\"", page[0]);
		WebView web = webView(pay);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, wechat));
		Intent open = shadowOf(pay).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(wechat, open.getDataString());

		webUtils bridge = (webUtils) shadowOf(web).getJavascriptInterface("");
		// payFail asks the server about the order. While unpaid, it logs a failure and closes the
		// pay screen. After notifyPaid, it logs the second success form. With the server down, it
		// logs a failure again.
		bridge.payFail(orderId, 0.1f, true, "");
		await(() -> payResults("支付失败") == 1);
		assertTrue(pay.isFinishing());
		server.notifyPaid(orderId);
		bridge.payFail(orderId, 0.1f, true, "");
		await(() -> payResults("支付成功2") == 1);
		server.stop();
		bridge.payFail(orderId, 0.1f, true, "");
		await(() -> payResults("支付失败") == 2);
	}

	/** Init with the server naming YSDK, then QQ login on the YSDK login screen. */
	private YYBLoginActivity ysdkLoginScreen() throws Exception {
		// usePlatform makes init name YSDK, so login opens YYBLoginActivity.
		server.usePlatform("ysdk");
		click(R.id.sj_float_menu_3);
		await(() -> Config2.initState == 1);
		click(R.id.sj_float_menu_img_third);
		return next(main, YYBLoginActivity.class);
	}

	/**
	 * Registering the QQ package is what lets the QQ login button go on instead of asking for QQ
	 * to be installed.
	 */
	private void installQQ() {
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(main.getPackageManager()).installPackage(qq);
	}

	@Test
	public void ysdkQQLoginIsCheckedByTheServer() throws Exception {
		YYBLoginActivity screen = ysdkLoginScreen();
		tap(screen, "huo_loginByQq_iv");
		assertEquals("请安装QQ", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		installQQ();
		// This login result carries tokens the server never issued, and YSDK hands it over for the
		// next login. The game's listener is wrapped so the refusal is caught while a success
		// still reaches the game.
		UserLoginRet stale = new UserLoginRet();
		stale.platform = 1;
		stale.open_id = "someone";
		stale.setTokens("not-issued", "", "not-issued");
		YSDKApi.answerNextLogin(stale);
		OnSdkLoginListener game = SdkManager.loginListener;
		String[] refused = {null};
		SdkManager.loginListener = new OnSdkLoginListener() {
			public void onLoginSuccess(UserBean userBean) {
				game.onLoginSuccess(userBean);
			}

			public void onLoginError(String error) {
				refused[0] = error;
			}
		};
		click(R.id.sj_float_menu_img_third);
		tap(next(main, YYBLoginActivity.class), "huo_loginByQq_iv");
		await(() -> refused[0] != null);
		assertFalse(Config2.loggedIn);

		// With no prepared answer, the next QQ login is accepted. It sets the YSDK_LOGIN
		// preference and saves a user whose name starts with ysdk_.
		click(R.id.sj_float_menu_img_third);
		tap(next(main, YYBLoginActivity.class), "huo_loginByQq_iv");
		await(() -> Config2.loggedIn);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(main.getSharedPreferences("fuse_game_data_yyb", 0).getBoolean("YSDK_LOGIN", false));
		assertTrue(UserDatabase.getInstance(main).getUserBeans().get(0).getUserName().startsWith("ysdk_"));

		// After logout, YSDK's login record reads ret 1.
		click(R.id.sj_float_menu_img_fourth);
		await(() -> !Config2.loggedIn);
		UserLoginRet record = new UserLoginRet();
		YSDKApi.getLoginRecord(record);
		assertEquals(1, record.ret);
	}

	@Test
	public void ysdkPayRechargesAndTheServerChecksTheBalance() throws Exception {
		installQQ();
		tap(ysdkLoginScreen(), "huo_loginByQq_iv");
		await(() -> Config2.loggedIn);

		// With no prepared recharge answer, the first pay logs neither result within 300 ms. With
		// payState 0 prepared, the next pay is logged as success.
		click(R.id.sj_float_menu_red_piont_3);
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals(0, payResults("支付成功") + payResults("支付失败"));

		PayRet paid = new PayRet();
		paid.payState = 0;
		YSDKApi.answerNextRecharge(paid);
		click(R.id.sj_float_menu_red_piont_3);
		await(() -> payResults("支付成功") == 1);

		// Pay switch 2 sends pay to the web page instead of YSDK. That screen is started
		// asynchronously, hence the wait. With the server stopped, the next pay is logged as
		// failed.
		server.usePaySwitch(2);
		click(R.id.sj_float_menu_red_piont_3);
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		WebViewActivity pay = next(main, WebViewActivity.class);
		assertTrue(shadowOf(webView(pay)).getLastLoadedUrl().startsWith(server.url() + "/pay/pay/index?"));
		server.stop();
		click(R.id.sj_float_menu_red_piont_3);
		await(() -> payResults("支付失败") == 1);
	}

	private View floatView(String id) {
		// Searches every view Robolectric's window manager has been given and returns the match
		// whose window root still has a parent, or null. Null here means no shown float window
		// holds that id.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			View found = v.findViewById(ResourceUtil.getId(main, id));
			if (found != null && v.getParent() != null) {
				return found;
			}
		}
		return null;
	}

	private static void touch(View view, int action, float x, float y) {
		// Stamps the event with the current uptime as both its down time and its event time.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void floatWindowShowsAfterLoginOpensItsPagesAndHides() throws Exception {
		registerOneClick();
		View icon = floatView("huo_sdk_iv_float");
		// the demo screen's setFloatInitXY(0, 200)
		assertEquals(200, ((WindowManager.LayoutParams) icon.getRootView().getLayoutParams()).y);
		View menu = floatView("huo_sdk_item_lay");
		assertEquals(View.GONE, menu.getVisibility());
		icon.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		// The user and real-name items start activities whose url extra carries the matching path.
		// The forum item opens WebCustomerActivity with an Android JS interface.
		floatView("huo_sdk_float_item_user_lay").performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("/mobile/user/index?memberId="));
		floatView("huo_sdk_float_item_identify_lay").performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("/mobile/user/realname?"));
		floatView("huo_sdk_float_item_bbs_lay").performClick();
		WebCustomerActivity chat = next(main, WebCustomerActivity.class);
		assertTrue(shadowOf(webView(chat)).getJavascriptInterface("Android") != null);

		// dragged into the bottom area it asks before hiding; cancel shows it again
		int w = main.getResources().getDisplayMetrics().widthPixels;
		int h = main.getResources().getDisplayMetrics().heightPixels;
		// Dropped at the bottom middle, 20 px above the screen's edge, the icon goes away and a
		// confirm appears, and cancel brings it back. The second drag goes straight from down to
		// up; confirm then keeps the icon hidden and clears floatShown.
		touch(icon, MotionEvent.ACTION_DOWN, 10, 200);
		touch(icon, MotionEvent.ACTION_MOVE, w / 2f, h - 20);
		touch(icon, MotionEvent.ACTION_UP, w / 2f, h - 20);
		assertTrue(floatView("huo_sdk_iv_float") == null);
		floatView("huo_sdk_btn_cancel").performClick();
		icon = floatView("huo_sdk_iv_float");
		assertTrue(icon != null);
		touch(icon, MotionEvent.ACTION_DOWN, 10, 200);
		touch(icon, MotionEvent.ACTION_UP, w / 2f, h - 20);
		floatView("huo_sdk_btn_confirm").performClick();
		assertFalse(Config2.floatShown);
		assertTrue(floatView("huo_sdk_iv_float") == null);

		// a shake shows it, the next hides it; a resume shows it, logout takes it away
		OrientationListener.getInstance(main).getShakeCallback().onShake();
		assertTrue(floatView("huo_sdk_iv_float") != null);
		OrientationListener.getInstance(main).getShakeCallback().onShake();
		assertTrue(floatView("huo_sdk_iv_float") == null);
		SWGame.onResume(main);
		assertTrue(floatView("huo_sdk_iv_float") != null);
		click(R.id.sj_float_menu_img_fourth);
		await(() -> !Config2.loggedIn);
		assertTrue(floatView("huo_sdk_iv_float") == null);
	}

	@Test
	public void forgotPasswordOpensItsPage() throws Exception {
		OnLoginReigthActiviy oneClick = oneClickScreen();
		tap(oneClick, "user_login_text_register");
		loginActivity screen = next(oneClick, loginActivity.class);
		tap(screen, "strings_user_forget_password");
		WebViewActivity page = next(screen, WebViewActivity.class);
		// The forgot-password link opens a fixed page whose query carries the channel and the app
		// id.
		assertEquals("https://api2.gamesdk.example/mobile/user/forgotpwd?channel=wap&appId=1001", shadowOf(webView(page)).getLastLoadedUrl());
	}
}
