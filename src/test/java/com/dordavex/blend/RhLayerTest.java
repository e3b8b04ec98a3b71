/*
 * Drives the fusion layer from the example game RhGameActivity and checks the game's log view. It
 * runs against a local GalretecServer and the FusionServer, which sets the app key, channel,
 * update, notice and orders. setUp clears the singletons and static state kept by the layer, the
 * SWGame SDK and the self SDK, starts a new server and points every host property at it. tearDown
 * hands the self SDK its shared server and host back, so BlendTestBase subclasses that run later
 * still work. Each test builds the game, which starts init, then follows login, pay, switch and
 * exit through the screens they open.
 */
package com.dordavex.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordavex.blend.component.LoginAcivity;
import com.dordavex.blend.utils.AppLifecycleManager;
import com.dordavex.rh.component.NoticeActivity;
import com.dordavex.rh.component.PermissionActivity;
import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.update.UpdateNoticeDialog;
import com.dordavex.stub.FusionServer;
import com.galretec.sdk.config.Config2;
import com.galretec.sdk.family.ui.OnLoginReigthActiviy;
import com.galretec.sdk.family.ui.WebViewActivity;
import com.galretec.sdk.utils.ResourceUtil;
import com.galretec.stub.GalretecServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import launch.RhGameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The fusion layer's jobs, started from the example game as a game calls com.dordavex.blend.BlendSdk. */
@RunWith(RobolectricTestRunner.class)
public class RhLayerTest {
	private GalretecServer server;
	private FusionServer fusion;
	/**
	 * Read before the layer's instance is dropped, so it holds what the Application's start
	 * loaded.
	 */
	private int rhAppIdAtStart;

	/**
	 * The self SDK's BlendServer and blend.host in force before this test. BlendTestBase's static
	 * server relies on both, so tearDown restores them.
	 */
	private Object blendServerBefore;
	private String blendHostBefore;

	/**
	 * Reaches private static fields by class name, so the same code resets classes of the layer,
	 * the SWGame SDK and the self SDK.
	 */
	private static Field staticField(String className, String name) throws Exception {
		Field f = Class.forName(className).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	@Before
	public void setUp() throws Exception {
		// the self SDK's tests share one server for the whole run: give it back after each test here
		blendServerBefore = staticField("com.dordavex.stub.BlendServer", "current").get(null);
		blendHostBefore = System.getProperty("blend.host");
		server = GalretecServer.start();
		fusion = FusionServer.current();
		// Every test starts with the fusion server knowing app 7001 with the game's own key; a
		// test that needs a refusal changes the key later.
		fusion.useGame("7001", RhGameActivity.APP_KEY);
		String host = server.url().substring("http://".length());
		// galretec.server takes the full URL, while rh.host and blend.host take host and port
		// only; all three name this test's server.
		System.setProperty("galretec.server", server.url());
		System.setProperty("rh.host", host);
		System.setProperty("blend.host", host);
		// Each of these classes keeps a static field named instance, cleared here so nothing from
		// an earlier test carries over.
		for (String name : new String[]{"com.galretec.sdk.core.SdkManager", "com.galretec.sdk.family.ui.SdkFacade",
				"com.galretec.sdk.e.FloatWindow", "com.galretec.sdk.e.FloatManager", "com.galretec.sdk.database.UserDatabase",
				"com.galretec.sdk.e.OrientationListener", "com.dordavex.blend.HostManager",
				"com.dordavex.blend.api.ApiUrl", "com.dordavex.blend.core.BlendSdk"}) {
			staticField(name, "instance").set(null, null);
		}
		// The SWGame SDK's init and login flags go back to their start values; tests expect
		// initState 1 after a good init and 0 after a failed one.
		Config2.initState = 0;
		Config2.userLogState = 0;
		Config2.loggedIn = false;
		com.dordavex.blend.config.AppConfig.initialized = false;
		Field accounts = com.dordavex.blend.account.AccountManager.class.getDeclaredField("instance");
		accounts.setAccessible(true);
		accounts.set(null, null);
		WatchDog.paytoken = "";
		// the Application's start loaded rhappid into the layer; start a fresh layer the same way
		rhAppIdAtStart = BlendSdk.getInstance().rhAppId;
		BlendSdk.instance = null;
		// Registers lifecycle tracking on the application again, as its start did.
		AppLifecycleManager.getInstance().init(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() throws Exception {
		// Each test starts its own server, so each one is stopped here.
		server.stop();
		staticField("com.dordavex.stub.BlendServer", "current").set(null, blendServerBefore);
		// Dropped so nothing built while blend.host named this test's server is kept.
		staticField("com.dordavex.blend.api.ApiUrl", "instance").set(null, null);
		staticField("com.dordavex.blend.core.BlendSdk", "welcomeShown").set(null, true);
		// System.setProperty rejects a null value, so a property that was absent is cleared
		// instead.
		if (blendHostBefore == null) {
			System.clearProperty("blend.host");
		} else {
			System.setProperty("blend.host", blendHostBefore);
		}
	}

	private static void grant() {
		// Granted up front so init skips the PermissionActivity step;
		// initAsksForRuntimePermissionsFirst leaves them ungranted to see that step.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
				"android.permission.WRITE_EXTERNAL_STORAGE");
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls up to 500 times at 20 ms, about 10 s, and runs main-looper tasks between checks.
		// Unlike the base class version, it fails the test with "timed out" if the condition still
		// does not hold.
		for (int i = 0; i < 500 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		assertTrue("timed out", done.call());
	}

	private static String log(RhGameActivity game) {
		return game.log.getText().toString();
	}

	private static RhGameActivity game() {
		return Robolectric.buildActivity(RhGameActivity.class).setup().get();
	}

	private static RhGameActivity initialised() throws Exception {
		grant();
		RhGameActivity game = game();
		// Building the game starts init. The wait ends on any "初始化" line, success or failure, and
		// the assert shows the whole log if it failed.
		waitFor(() -> log(game).contains("初始化"));
		assertTrue(log(game), log(game).contains("初始化: success"));
		return game;
	}

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Takes and removes the oldest recorded start. Checking its class first gives a clear
		// failure when a different screen opened.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Login through the SWGame SDK's one-click register screen; the layer then logs in at the fusion server. */
	private static void loginOnSWGame(RhGameActivity game) throws Exception {
		game.login();
		OnLoginReigthActiviy screen = next(game, OnLoginReigthActiviy.class);
		// The one-click screen fills in a generated account name after a request, so the click
		// waits until that text is non-empty.
		int name = ResourceUtil.getId(screen, "login_one_register_user");
		waitFor(() -> ((TextView) screen.findViewById(name)).getText().length() > 0);
		screen.findViewById(ResourceUtil.getId(screen, "register_one_sumit_btn")).performClick();
		// Waits for any "登录" line; callers check whether it reads success or fail.
		waitFor(() -> log(game).contains("登录"));
	}

	@Test
	public void initAsksTheServerAndStartsTheChannelItNames() throws Exception {
		// Checks the value captured in setUp, loaded when the Application started.
		assertEquals(7001, rhAppIdAtStart);
		RhGameActivity game = initialised();
		assertTrue(BlendSdk.getInstance().currentAdapter instanceof com.dordavex.rh.channel.newrh.IAdapterImpl);
		assertEquals(1, Config2.initState);
	}

	@Test
	public void initAsksForRuntimePermissionsFirst() throws Exception {
		RhGameActivity game = game();
		// Without the grant, the first screen the game starts is the permission screen, and
		// nothing is logged before it answers.
		PermissionActivity ask = next(game, PermissionActivity.class);
		assertEquals("", log(game));
		assertEquals("android.permission.READ_PHONE_STATE", shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
		// Answering with empty arrays still lets init go on to success, and the permission screen
		// finishes.
		ask.onRequestPermissionsResult(1, new String[0], new int[0]);
		waitFor(() -> log(game).contains("初始化"));
		assertTrue(log(game), log(game).contains("初始化: success"));
		assertTrue(ask.isFinishing());
	}

	@Test
	public void updateDialogForcedHasNoLaterButtonOptionalContinuesInit() throws Exception {
		grant();
		fusion.useUpdate("forced");
		RhGameActivity game = game();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateNoticeDialog);
		Dialog forced = ShadowDialog.getLatestDialog();
		// The forced update dialog hides the view tagged 1000000001; the optional dialog shows it
		// with the text "下次更新".
		assertEquals(View.GONE, forced.getWindow().getDecorView().findViewWithTag(1000000001).getVisibility());
		forced.dismiss();

		fusion.useUpdate("optional");
		// Init runs again on the same game; dismissing the forced dialog produced no callback.
		game.init();
		// Waits for a dialog newer than the forced one, since the forced one stays the latest
		// until the optional one shows.
		waitFor(() -> ShadowDialog.getLatestDialog() != forced && ShadowDialog.getLatestDialog().isShowing());
		Button later = (Button) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(1000000001);
		assertEquals("下次更新", later.getText().toString());
		later.performClick();
		waitFor(() -> log(game).contains("初始化"));
		// Exactly one line: the forced update logged nothing of its own.
		assertEquals("初始化: success\n", log(game));
	}

	@Test
	public void initFailsWithTheToastWhenTheServerCannotBeReached() throws Exception {
		grant();
		// Stopped before the game is built, so init's first request has no server to reach.
		server.stop();
		RhGameActivity game = game();
		waitFor(() -> log(game).contains("初始化"));
		assertEquals("初始化失败: fail\n", log(game));
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(" 错误代码:1"));
	}

	@Test
	public void aChannelNoAdapterServesFailsInit() throws Exception {
		grant();
		// No adapter serves this channel id, so init fails and initState stays 0.
		fusion.useChannel("555");
		RhGameActivity game = game();
		waitFor(() -> log(game).contains("初始化"));
		assertEquals("初始化失败: fail\n", log(game));
		assertEquals(0, Config2.initState);
	}

	@Test
	public void loginRunsOnSWGameThenAtTheFusionServerAndShowsTheNotice() throws Exception {
		RhGameActivity game = initialised();
		fusion.useNotice("开服公告", "http://127.0.0.1/notice");
		// Drops the starts recorded during init, so the next screen checked is one that login
		// opened.
		shadowOf(game).clearNextStartedActivities();
		loginOnSWGame(game);
		assertTrue(log(game), log(game).contains("登录: success uid=500001 "));
		// After login the layer writes one file under sampleapp/CFile/1001 in external storage,
		// named with cid and the app id 7001.
		java.io.File[] cid = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "sampleapp/CFile/1001").listFiles();
		assertEquals(1, cid.length);
		assertTrue(cid[0].getName().startsWith("cid7001_"));
		// The file body is Base64 (flag 0 is DEFAULT) over UTF-8 JSON, which carries rhAppId as a
		// string.
		String saved = new String(android.util.Base64.decode(java.nio.file.Files.readAllBytes(cid[0].toPath()), 0), "UTF-8");
		assertTrue(saved, saved.contains("\"rhAppId\":\"7001\""));
		// The notice opens after the login callback, so the test waits for that start.
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		NoticeActivity notice = next(game, NoticeActivity.class);
		assertEquals("开服公告", notice.getIntent().getStringExtra("title"));
	}

	@Test
	public void aLoginTheFusionServerRefusesReachesTheGameAsFail() throws Exception {
		RhGameActivity game = initialised();
		// Changes the key the fusion server expects after init, so the SWGame login passes but the
		// fusion login is refused.
		fusion.useGame("7001", "another_key");
		loginOnSWGame(game);
		assertTrue(log(game), log(game).contains("登录: fail"));
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(" 错误代码:2"));
	}

	@Test
	public void payMakesAFusionOrderAndOpensSWGamePayOrReportsTheRefusal() throws Exception {
		RhGameActivity game = initialised();
		loginOnSWGame(game);
		// a paid and an unpaid SWGame pay both reach the game as close, as the self SDK reports every pay
		for (String status : new String[]{"9000", "6001"}) {
			shadowOf(game).clearNextStartedActivities();
			// The close count before this pay; the wait below ends when a new close line appears.
			int closes = closes(game);
			game.pay("6");
			waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
			WebViewActivity pay = next(game, WebViewActivity.class);
			android.webkit.WebView web = (android.webkit.WebView) pay.findViewById(ResourceUtil.getId(pay, "user_web"));
			// The WebView only records the URL it was given, so the page is fetched directly to
			// read the order id it carries.
			String page = BlendTestBase.fetch(shadowOf(web).getLastLoadedUrl(), null);
			// Captures the order string the page passes to payType, the text between the quotes
			// after 'alitype'.
			java.util.regex.Matcher order = java.util.regex.Pattern.compile("payType\\('alitype', '([^']+)'\\)").matcher(page);
			assertTrue(page, order.find());
			// Sets the resultStatus the next PayTask call returns: 9000 on the first pass and 6001
			// on the second. Both passes end as a close line.
			com.alipay.sdk.app.PayTask.answerNext(java.util.Collections.singletonMap("resultStatus", status));
			((com.galretec.sdk.utils.webUtils) shadowOf(web).getJavascriptInterface("")).payType("alitype", order.group(1));
			waitFor(() -> closes(game) > closes);
		}
		// One fusion order for each pay that reached the pay page.
		assertEquals(2, fusion.orders().size());

		// An amount of "0" makes no fusion order, but the game still gets a third close and a
		// toast with code 3.
		game.pay("0");
		waitFor(() -> closes(game) > 2);
		assertEquals("orderId is null 错误代码:3", ShadowToast.getTextOfLatestToast());
		assertEquals(2, fusion.orders().size());
	}

	private static int closes(RhGameActivity game) {
		// Counts occurrences of "支付: close". The -1 limit keeps trailing empty pieces, so "支付:
		// close\n支付: close\n" splits into three parts and gives 2.
		return log(game).split("支付: close", -1).length - 1;
	}

	@Test
	public void roleSwitchAndExitGoToSWGame() throws Exception {
		RhGameActivity game = initialised();
		loginOnSWGame(game);
		game.role("enterServer");
		// Switch user is called on the layer directly, with an empty second argument.
		BlendSdk.getInstance().switchUser2(game, "");
		waitFor(() -> log(game).contains("注销: 切换用户"));
		assertFalse(Config2.loggedIn);
		game.exit();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要退出游戏吗？", shadowOf(exit).getMessage().toString());
	}

	@Test
	public void theSelfSdkChannelInitsAndLogsInOnItsOwnScreens() throws Exception {
		// Channel "1" makes init pick the self SDK's adapter, so the self SDK's own notice, login
		// and pay screens appear.
		fusion.useChannel("1");
		grant();
		org.robolectric.android.controller.ActivityController<RhGameActivity> run = Robolectric.buildActivity(RhGameActivity.class).setup();
		RhGameActivity game = run.get();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.dordavex.blend.wight.WebDialog);
		Dialog notice = ShadowDialog.getLatestDialog();
		// Init waits on the notice dialog; closing it brings the success callback.
		notice.findViewById(game.getResources().getIdentifier("close", "id", game.getPackageName())).performClick();
		waitFor(() -> log(game).contains("初始化"));
		assertEquals("初始化: success\n", log(game));
		assertTrue(BlendSdk.getInstance().currentAdapter instanceof com.dordavex.rh.channel.sj.IAdapterImpl);

		shadowOf(game).clearNextStartedActivities();
		game.login();
		LoginAcivity screen = next(game, LoginAcivity.class);
		assertNull("the login screen starts once", shadowOf(game).peekNextStartedActivity());
		screen.findViewById(game.getResources().getIdentifier("btn_login", "id", game.getPackageName())).performClick();
		waitFor(() -> log(game).contains("登录"));
		assertTrue(log(game), log(game).contains("登录: success uid=500001 "));

		// pay: the fusion order is paid on the self SDK's chooser and page under the self SDK's own account
		game.pay("6");
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		org.robolectric.android.controller.ActivityController<com.dordavex.blend.component.BlendPluginActivity> payRun =
				Robolectric.buildActivity(com.dordavex.blend.component.BlendPluginActivity.class, shadowOf(game).getNextStartedActivity()).setup();
		com.dordavex.blend.component.BlendPluginActivity pay = payRun.get();
		android.widget.GridView grid = (android.widget.GridView) BlendTestBase.find(pay, "grid");
		// The pay channels load after a request; two are expected.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		assertEquals("6.0元", ((TextView) BlendTestBase.find(pay, "tv_amount")).getText().toString());
		BlendTestBase.find(pay, "paybase_record").performClick();
		ShadowLooper.idleMainLooper();
		android.app.Fragment web = pay.getFragmentManager().findFragmentById(BlendTestBase.find(pay, "contentFrame").getId());
		// Sends the fragment's own post data to its URL, as its WebView would, to read the order
		// page.
		String page = BlendTestBase.fetch(web.getArguments().getString("pay_url"), web.getArguments().getString("pay_post_data"));
		// The page shows the fusion server's first order id together with "未支付".
		assertTrue(page, page.contains("游戏订单：" + fusion.orders().get(0)) && page.contains("未支付"));
		BlendTestBase.find(pay, "paybase_close").performClick();
		// Closing the pay page asks for confirmation; accepting it finishes the screen.
		BlendTestBase.find(ShadowDialog.getLatestDialog(), "btn_accept").performClick();
		// The pay screen is run through pause, stop and destroy before the wait for the pay line.
		payRun.pause().stop().destroy();
		waitFor(() -> log(game).contains("支付"));
		assertTrue(log(game), log(game).contains("支付: close"));

		BlendSdk.getInstance().switchUser2(game, "");
		waitFor(() -> log(game).contains("注销: 切换用户"));
		// Cleared so the first "kk" entry afterwards is the one written by the pause below.
		org.robolectric.shadows.ShadowLog.clear();
		run.pause();
		// The game's pause reaches the self SDK, which logs it under the tag "kk".
		assertEquals("lifecycle onPause", org.robolectric.shadows.ShadowLog.getLogsForTag("kk").get(0).msg);
		run.resume();
		game.exit();
		Dialog exit = ShadowDialog.getLatestDialog();
		// Cancelling the self SDK's exit dialog reaches the game as "退出取消: fail".
		exit.findViewById(game.getResources().getIdentifier("dialog_cancel", "id", game.getPackageName())).performClick();
		waitFor(() -> log(game).contains("退出"));
		assertTrue(log(game), log(game).contains("退出取消: fail"));
	}
}
