/*
 * Drives the SDK's pay screen, float ball menu, user centre and exit dialog from a logged-in game
 * activity under Robolectric. Each test checks the views, started intents, toasts and listener
 * results that its flow produces. Every test first runs loggedIn, which relies on initDone, login
 * and waitFor from BlendTestBase and then empties the shared results list, so each later check on
 * results sees only the flow under test. Screens are built with Robolectric's ActivityController
 * from the intent the SDK started, and views are looked up by resource name. The FloatManager
 * singleton and the overlay permission outlive a single test, so they are reset before and after
 * each one.
 */
package com.dordavex.blend.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dordavex.blend.BlendTestBase;
import com.dordavex.blend.component.BlendPluginActivity;
import com.dordavex.blend.component.FloatViewService;
import com.dordavex.blend.component.UserActicity;
import com.dordavex.blend.module.JsBridge;
import com.dordavex.blend.module.payment.web.WebPayFragment;
import com.dordavex.blend.module.point.FloatManager;
import com.dordavex.blend.module.user.fragment.SjJavaScriptInterface;
import com.dordavex.blend.wight.LoadingDialog;
import com.dordavex.blend.wight.ExitDialog;
import com.dordavex.blend.wight.ExitDialog2;
import com.dordavex.stub.BlendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Pay, user centre, float menu and exit as a game reaches them through Sjyx after login, against the stand-in. */
public class SjyxScreensTest extends BlendTestBase {

	/**
	 * Login result of the current test, set by loggedIn; the user centre URL and page are checked
	 * against its token and user name.
	 */
	private LoginMessageInfo player;

	/**
	 * Runs before every test. blend.web is pointed at the same host as blend.host, so the pay and
	 * web pages come from where home() points. payOpen on BlendServer is set so the pay channel
	 * list loads unless a test turns it off. Any logout the SDK reports lands in results as
	 * "logout:" plus its data, which the switch-account check reads.
	 */
	@Before
	public void screens() throws Exception {
		System.setProperty("blend.web", System.getProperty("blend.host"));
		BlendServer.current().payOpen = true;
		forgetFloat();
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object data) {
				results.add("logout:" + data);
			}
		});
	}

	/**
	 * The overlay permission is a Robolectric-wide setting, so it is put back to denied here and
	 * the float manager is dropped again; without this, one test's float ball would carry into the
	 * next.
	 */
	@After
	public void noFloat() throws Exception {
		ShadowSettings.setCanDrawOverlays(false);
		forgetFloat();
	}

	/** The float manager outlives a test and keeps its bound service; each test starts without it. */
	private static void forgetFloat() throws Exception {
		// Clears the static instance field by reflection, so the next use of FloatManager has to
		// build a new one.
		Field f = FloatManager.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** The game's site: the stand-in names it in the float menu and the exit ad. */
	private static String home() {
		return "http://" + System.getProperty("blend.host") + "/";
	}

	/**
	 * Resolves the id from its resource name in the app's package at run time, so SDK layouts can
	 * be searched without compile-time R fields; used here on a grid row and on the float window.
	 */
	private static View find(View root, String name) {
		return root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
	}

	/** Init (closing the notice) and the first-time login, as the game's start does. */
	private void loggedIn() throws Exception {
		// Clicks btn_login on the view returned by login(), then keeps the test waiting until the
		// login callback has set loginResult.
		initDone();
		find(login(), "btn_login").performClick();
		waitFor(() -> loginResult != null);
		player = (LoginMessageInfo) loginResult;
		assertEquals("success", player.getResult());
		// Emptied so that results afterwards holds only what the flow under test reports, for
		// example exactly [pay:close].
		results.clear();
	}

	/**
	 * Starts pay for the demo app with bill G1001 and amount "6", which the screen shows as 6.0
	 * and the order page repeats. Sjyx.payment starts the pay screen from the game, so the intent
	 * it left is taken and run through create, start and resume with setup(). The pay listener
	 * adds "pay:" plus its result to results.
	 */
	private ActivityController<BlendPluginActivity> pay() {
		SjyxPaymentInfo info = new SjyxPaymentInfo();
		info.setAppId(BlendServer.DEMO_APP_ID);
		info.setAppKey(BlendServer.DEMO_APP_KEY);
		info.setUid("");
		info.setServerId("1");
		info.setBillNo("G1001");
		info.setAmount("6");
		info.setSubject("60元宝");
		info.setProductId("yb60");
		Sjyx.payment(game, info, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object result) {
				results.add("pay:" + result);
			}
		});
		Intent next = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(BlendPluginActivity.class, next).setup();
	}

	@Test
	public void payListsTheChannelsPostsTheSignedOrderAndReportsCloseAfterTheConfirm() throws Exception {
		loggedIn();
		ActivityController<BlendPluginActivity> controller = pay();
		BlendPluginActivity screen = controller.get();
		// the pay info reaches the pay screen in a parcel, the product id with it
		Parcel parcel = Parcel.obtain();
		((PaymentInfo) screen.getIntent().getParcelableExtra("sj_pay_info")).writeToParcel(parcel, 0);
		// The read position is rewound to the start before createFromParcel; without this the read
		// would begin past the written data.
		parcel.setDataPosition(0);
		assertEquals("yb60", PaymentInfo.CREATOR.createFromParcel(parcel).getProductId());
		GridView grid = (GridView) find(screen, "grid");
		// The channel list loads asynchronously, so the grid is polled until its adapter holds
		// both channels.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals("支付宝", ((TextView) find(row, "tv_type")).getText().toString());
		assertEquals("6.0元", ((TextView) find(screen, "tv_amount")).getText().toString());

		// The record button swaps a WebPayFragment into contentFrame; idling the main looper lets
		// that fragment transaction run before the fragment is looked up.
		find(screen, "paybase_record").performClick();
		ShadowLooper.idleMainLooper();
		Fragment web = screen.getFragmentManager().findFragmentById(screen.getResources().getIdentifier("contentFrame", "id", screen.getPackageName()));
		assertEquals("支付中心", ((TextView) find(screen, "paybase_title")).getText().toString());
		assertTrue(web instanceof WebPayFragment);
		// The fragment's pay_url and pay_post_data are posted again through fetch to read the
		// order page the server built for this bill.
		String page = fetch(web.getArguments().getString("pay_url"), web.getArguments().getString("pay_post_data"));
		assertTrue(page, page.contains("游戏订单：G1001") && page.contains("金额：6.0元") && page.contains("未支付"));
		assertTrue(page.contains("alipays://") && page.contains("DordavexJSInterface.setTitle('支付宝支付')"));
		JsBridge bridge = (JsBridge) shadowOf((WebView) find(screen, "wv_pay")).getJavascriptInterface("DordavexJSInterface");
		// The bridge updates the title only once the main looper runs, which is why the looper is
		// idled before the check.
		bridge.setTitle("支付宝支付");
		ShadowLooper.idleMainLooper();
		assertEquals("支付宝支付", ((TextView) find(screen, "paybase_title")).getText().toString());

		// the pay page holds the back key; its close asks first, and "continue" stays on the page
		assertTrue(!screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		find(screen, "paybase_close").performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确认充值完成了？", ((TextView) find(ask, "tv_msg")).getText().toString());
		find(ask, "btn_cancel").performClick();
		assertTrue(!ask.isShowing() && !screen.isFinishing());

		// the page hands the order to the channel's app; back from it, the screen asks whether it was paid
		WebView payView = (WebView) find(screen, "wv_pay");
		String channelApp = page.substring(page.indexOf("alipays://"), page.indexOf('"', page.indexOf("alipays://")));
		// A true result means the web view does not load the link itself but hands it to the
		// channel's app.
		assertTrue(shadowOf(payView).getWebViewClient().shouldOverrideUrlLoading(payView, channelApp));
		// Pausing and then resuming mimics leaving for the channel's app and coming back. That
		// return is what brings up the paid-or-not ExitDialog2.
		controller.pause().resume();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof ExitDialog2);
		assertEquals("支付完成？", ((TextView) find(confirm, "tv_msg")).getText().toString());
		find(confirm, "btn_accept").performClick();
		assertTrue(screen.isFinishing());
		// The close result reaches the listener only after the screen is destroyed and the main
		// looper has run, so results is checked after both.
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper();
		assertEquals("[pay:close]", results.toString());
	}

	@Test
	public void payCancelledInTheChooserReportsClose() throws Exception {
		loggedIn();
		ActivityController<BlendPluginActivity> controller = pay();
		BlendPluginActivity screen = controller.get();
		GridView grid = (GridView) find(screen, "grid");
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		// Closing while the channel chooser is still up finishes the screen at once, with no
		// confirm dialog, and the game still hears close.
		find(screen, "paybase_close").performClick();
		assertTrue(screen.isFinishing());
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper();
		assertEquals("[pay:close]", results.toString());
	}

	@Test
	public void payChannelsFailingToLoadToastAndCloseThePayScreen() throws Exception {
		loggedIn();
		// With payOpen off, the channel list fails to load. The screen toasts and finishes on its
		// own, which is polled for, and the pay listener then hears close, as it does for a user's
		// cancel.
		BlendServer.current().payOpen = false;
		ActivityController<BlendPluginActivity> controller = pay();
		waitFor(() -> controller.get().isFinishing());
		assertEquals("充值通道维护中", ShadowToast.getTextOfLatestToast());
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper();
		assertEquals("[pay:close]", results.toString());
	}

	/** The float service as the system runs it: bound with the intent the SDK starts it with. */
	private FloatViewService floatService() {
		// Robolectric does not run the service by itself when the SDK binds it. Registering this
		// instance's binder for the service's component makes bindService connect to it, so the
		// test holds the same service whose window it inspects.
		Application app = RuntimeEnvironment.getApplication();
		FloatViewService service = Robolectric.buildService(FloatViewService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatViewService.class), service.onBind(new Intent()));
		return service;
	}

	private static ViewGroup floatView(FloatViewService service) throws Exception {
		// mFloatView is private, so it is read by reflection to get the float window's root.
		Field f = FloatViewService.class.getDeclaredField("mFloatView");
		f.setAccessible(true);
		return (ViewGroup) f.get(service);
	}

	@Test
	public void floatMenuAfterLoginOpensTheUserCentreAndFollowsTheGamesPauseAndResume() throws Exception {
		// The permission is granted and the service registered before login, so the float ball can
		// appear once login ends.
		ShadowSettings.setCanDrawOverlays(true);
		FloatViewService service = floatService();
		loggedIn();
		// The intent the SDK started the service with is passed to onBind again, so the service
		// sees whatever extras the SDK put in it.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		service.onBind(started);
		ViewGroup floating = floatView(service);
		assertEquals(View.VISIBLE, floating.getVisibility());
		View menu = find(floating, "sj_ll_menu");
		assertEquals(View.GONE, menu.getVisibility());
		// The float view's first child is the ball. A click toggles the menu between gone and
		// visible, so each later menu tap is preceded by a click on the ball.
		floating.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		for (int i = 1; i <= 5; i++) {
			assertEquals(View.VISIBLE, find(floating, "sj_float_menu_" + i).getVisibility());
		}
		assertEquals(View.VISIBLE, find(floating, "sj_float_menu_red_piont_1").getVisibility());
		assertEquals(View.VISIBLE, find(floating, "sj_float_menu_red_piont_0").getVisibility());

		find(floating, "sj_float_menu_img_first").performClick();
		Intent user = shadowOf(game).getNextStartedActivity();
		assertEquals(UserActicity.class.getName(), user.getComponent().getClassName());
		assertEquals("1", user.getStringExtra("page"));
		// Opening the user centre from the menu clears both red dots.
		assertEquals(View.GONE, find(floating, "sj_float_menu_red_piont_1").getVisibility());
		assertEquals(View.GONE, find(floating, "sj_float_menu_red_piont_0").getVisibility());
		floating.getChildAt(0).performClick();
		find(floating, "sj_float_menu_img_fourth").performClick();
		// The site link is started from the application context rather than the game, so it is
		// read from the application's shadow.
		Intent site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(home(), site.getDataString());
		// the game box: the bundled placeholder package is copied to the shared storage and offered to the installer
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		floating.getChildAt(0).performClick();
		find(floating, "sj_float_menu_img_fifth").performClick();
		Intent box = shadowOf(game).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", box.getType());
		assertEquals("content://com.sj.blend.fileprovider/external/49gamebox.apk", box.getDataString());
		assertTrue((box.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// The copied package must exist with content on external storage, which is why the storage
		// state was set to mounted before the tap.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "49gamebox.apk").length() > 0);

		// Sjyx.onPause hides the float view and Sjyx.onResume shows it again, following the game's
		// lifecycle.
		Sjyx.onPause(game);
		assertEquals(View.GONE, floating.getVisibility());
		Sjyx.onResume(game);
		assertEquals(View.VISIBLE, floating.getVisibility());

		// dragged past the middle, the ball docks at the right edge
		View ball = floating.getChildAt(0);
		assertEquals(View.VISIBLE, find(floating, "sj_float_menu_img_marginLeft").getVisibility());
		// The touch goes down at (10,10), then moves and lifts at x = 2000, well past the middle
		// of the screen, so the ball docks on the right.
		ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 2000, 200, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 2000, 200, 0));
		assertEquals(View.VISIBLE, find(floating, "sj_float_menu_img_marginRight").getVisibility());
		assertEquals(View.GONE, find(floating, "sj_float_menu_img_marginLeft").getVisibility());
		// left alone for 4 s, the docked ball fades
		assertEquals(1f, ((WindowManager.LayoutParams) floating.getLayoutParams()).alpha, 0.001f);
		// 4.3 s of real time pass before the main looper runs, a little over the 4 s delay, so the
		// fade to alpha 0.6 is due by then.
		Thread.sleep(4300);
		ShadowLooper.idleMainLooper();
		assertEquals(0.6f, ((WindowManager.LayoutParams) floating.getLayoutParams()).alpha, 0.001f);
	}

	@Test
	public void floatWithoutTheOverlayPermissionOffersTheSettings() throws Exception {
		ShadowSettings.setCanDrawOverlays(false);
		loggedIn();
		Dialog prompt = null;
		// Keeps the last LoadingDialog among the shown dialogs, while dialogs of other types leave
		// prompt unchanged; prompt stays null if none was shown.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			prompt = d instanceof LoadingDialog ? d : prompt;
		}
		assertEquals("去开启", ((TextView) find(prompt, "cancel_btn")).getText().toString());
		// Without the permission, the float service is not bound.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
		find(prompt, "cancel_btn").performClick();
		Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
	}

	@Test
	public void userCentreShowsThePlayersPageAndItsSwitchAccountLogsTheGameOut() throws Exception {
		loggedIn();
		// Page "1" becomes the #1 fragment of the loaded URL, after the token path and version
		// segment.
		Intent intent = UserActicity.getCreateIntent(game, "1", "");
		ActivityController<UserActicity> controller = Robolectric.buildActivity(UserActicity.class, intent).setup();
		UserActicity screen = controller.get();
		WebView web = (WebView) find(screen, "webview");
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/tk/" + player.getToken() + "/ver/11/platform/dordavex#1"));
		// The fragment is cut off before fetching, since it is not part of the server request.
		String page = fetch(url.substring(0, url.indexOf('#')), null);
		assertTrue(page, page.contains("账号：" + player.getUserName()));
		// A PVStatistics interface is registered on the same web view as DordavexJSInterface.
		assertNotNull(shadowOf(web).getJavascriptInterface("PVStatistics"));

		SjJavaScriptInterface js = (SjJavaScriptInterface) shadowOf(web).getJavascriptInterface("DordavexJSInterface");
		js.setTitle("账号中心");
		ShadowLooper.idleMainLooper();
		assertEquals("账号中心", ((TextView) find(screen, "tv_Title")).getText().toString());
		// copyOrder puts the given order number on the clipboard as the primary clip's first item.
		js.copyOrder("BP1");
		ClipboardManager clip = (ClipboardManager) screen.getSystemService(Activity.CLIPBOARD_SERVICE);
		assertEquals("BP1", clip.getPrimaryClip().getItemAt(0).getText().toString());
		js.toast("已复制");
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());

		// The number in the text becomes a tel: URI, with the text before the colon dropped.
		// callQQ does the same with a QQ number, putting it into a mqqwpa chat URI as uin.
		js.call("客服电话：0755-86013388");
		assertEquals("tel:0755-86013388", shadowOf(screen).getNextStartedActivity().getDataString());
		js.callQQ("客服QQ：800012345");
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(screen).getNextStartedActivity().getDataString());
		// showInfo loads the HTML into the same web view with loadDataWithBaseURL once the main
		// looper runs.
		js.showInfo("<p>充值记录</p>");
		ShadowLooper.idleMainLooper();
		assertEquals("<p>充值记录</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		// startWeb pushes a fragment with its own webview into contentFrame on the back stack, so
		// popping the back stack returns to the centre.
		js.startWeb(home() + "news", true);
		ShadowLooper.idleMainLooper();
		Fragment news = screen.getFragmentManager().findFragmentById(screen.getResources().getIdentifier("contentFrame", "id", screen.getPackageName()));
		assertEquals(home() + "news", shadowOf((WebView) find(news.getView(), "webview")).getLastLoadedUrl());
		screen.getFragmentManager().popBackStackImmediate();
		// closing the landscape page leaves the landscape user centre in landscape
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());

		js.startApp("com.dordavex.gamebox", home() + "gamebox.apk");
		assertEquals("正在下载应用...", ShadowToast.getTextOfLatestToast());
		// The download-complete broadcast is sent by hand for download id 1. Receiving it leads to
		// an install intent started from the application context.
		Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(screen.getPackageName())
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L);
		screen.sendBroadcast(done);
		ShadowLooper.idleMainLooper();
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());

		// switchLogin works in two delayed steps. The screen finishes about 500 ms later, and the
		// logout listener hears its reason about 500 ms after that. Idling the looper by 500 ms
		// twice checks each step on its own.
		js.switchLogin();
		ShadowLooper.idleMainLooper();
		assertTrue(!screen.isFinishing());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertTrue(screen.isFinishing() && results.isEmpty());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals("[logout:切换账号]", results.toString());
	}

	@Test
	public void exitCancelsOpensTheAdAndConfirms() throws Exception {
		loggedIn();
		ExitListener listener = new ExitListener() {
			@Override
			public void ExitSuccess(String msg) {
				results.add("exit:" + msg);
			}

			@Override
			public void fail(String msg) {
				results.add("exit:" + msg);
			}
		};
		// The first exit is cancelled: the dialog closes and the listener gets "fail". The second
		// opens the ad image's link, home(), from the game, then exits with "exit".
		Sjyx.exit(game, listener);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ExitDialog);
		find(dialog, "dialog_cancel").performClick();
		assertTrue(!dialog.isShowing());
		Sjyx.exit(game, listener);
		dialog = ShadowDialog.getLatestDialog();
		find(dialog, "iv_exit").performClick();
		Intent ad = shadowOf(game).getNextStartedActivity();
		assertEquals(home(), ad.getDataString());
		find(dialog, "dialog_exit").performClick();
		assertEquals("[exit:fail, exit:exit]", results.toString());
	}
}
