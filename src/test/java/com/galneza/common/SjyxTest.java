/*
 * Covers the galneza SDK's init, login, visitor hint, float point, exit, logout and host-list
 * saving, all reached through Sjyx and GameSdk. The tests supply server replies themselves:
 * SdkConfig.saveUserInfo for the init data and a MSG_LOGIN_RESULT message for the login reply.
 * They then assert on what the SDK does with those replies. setUp resets the GameSdk singleton,
 * UserManager's logged-in name and SdkConfig.initCompleted so each test starts uninitialised. idle
 * runs the main looper repeatedly so chains of posted messages finish.
 */
package com.galneza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.common.LoginMessageInfo;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.galneza.component.FloatViewService;
import com.galneza.component.LoginAcivity;
import com.galneza.component.UserActicity;
import com.galneza.config.SdkConfig;
import com.galneza.crypto.SecretKeys;
import com.galneza.data.FloatDao;
import com.galneza.data.InitDao;
import com.galneza.data.LoginDao;
import com.galneza.main.GameSdk;
import com.galneza.module.point.FloatView;
import com.galneza.net.model.BaseData;
import com.galneza.network.BaseUrlManager;
import com.galneza.user.UserManager;
import com.galneza.wight.LoadingDialog2;
import com.galneza.wight.VisitorDialog;
import com.galneza.wight.WebDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The galneza self SDK's jobs as a game reaches them through com.galneza.common.Sjyx (login state
 * and the game's pause/resume through com.galneza.main.GameSdk).
 */
@RunWith(RobolectricTestRunner.class)
public class SjyxTest {

	/**
	 * game is rebuilt for every test. results records callbacks in order, so a single string
	 * comparison checks both their content and their sequence.
	 */
	private Activity game;
	private final List<String> results = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		Field instance = GameSdk.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Field loggedIn = UserManager.class.getDeclaredField("loggedInName");
		loggedIn.setAccessible(true);
		loggedIn.set(UserManager.getInstance(), null);
		// initCompleted must start false so that a login before init is refused and init runs in
		// full.
		SdkConfig.initCompleted = false;
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void idle() {
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * Init shows its progress, builds the init request for this game's host, and stops where the
	 * request must be signed: the RSA key comes from SecretKeys, whose material stays hidden, so
	 * no request leaves and the game hears neither Success nor fail.
	 */
	@Test
	public void initStopsWhereTheRequestMustBeSigned() {
		// The listener records whether Success or fail was called and with what message.
		Sjyx.initInterface(game, 1002, "galneza_demo_key", "", false, new InitListener() {
			@Override
			public void Success(String msg) {
				results.add("success " + msg);
			}

			@Override
			public void fail(String msg) {
				results.add("fail " + msg);
			}
		});
		// initInterface shows the LoadingDialog2 synchronously, before the looper has run at all.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof LoadingDialog2);
		assertTrue(progress.isShowing());
		assertEquals(1002, SdkConfig.appId);
		assertEquals("galneza_demo_key", SdkConfig.appKey);
		// The init URL carries the app id in its host. SecretKeys' second part is empty at this
		// point.
		assertEquals("http://1002.demo.Common.sdk.partner.example/V9/Basic/Init", BaseUrlManager.getInstance().getUrl(1));
		assertEquals("", SecretKeys.getInstance().getSecondPart());

		idle();
		assertFalse(progress.isShowing());
		// After idling, the progress dialog closes and an AlertDialog shows the error. Its
		// negative button gives up and reports fail with the message "fail".
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Field map was null.", shadowOf(retry).getMessage().toString());
		retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("[fail fail]", results.toString());
	}

	@Test
	public void loginBeforeInitIsRefused() {
		// Before init, login shows a toast, starts no activity, leaves login state at 0 and never
		// calls the listener.
		Sjyx.login(game, new LoginInfo(), new ApiListenerInfo() {
			@Override
			public void onSuccess(Object o) {
				results.add("login " + o);
			}
		});
		assertEquals("请初始化游戏", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(0, GameSdk.getInstance().getLoginState(game));
		assertTrue(results.isEmpty());
	}

	/**
	 * Init, with the reply the server cannot send applied as the init callback applies it
	 * (SdkConfig.saveUserInfo), then Sjyx.login, whose login screen is checked and whose result
	 * (message 49001, as the login screens post it) is the given login reply.
	 */
	private void login(String loginData) {
		Sjyx.initInterface(game, 1002, "galneza_demo_key", "", false, null);
		idle();
		SdkConfig.saveUserInfo(game, new Gson().fromJson("{\"phone\":\"400-100\",\"QQ\":\"12345\"}", InitDao.class));
		LoginInfo info = new LoginInfo();
		info.setAppid(1002);
		Sjyx.login(game, info, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object o) {
				LoginMessageInfo m = (LoginMessageInfo) o;
				results.add(m.getResult() + " " + m.getUid() + " " + m.getUserName() + " " + m.getToken());
			}
		});
		// Sjyx.login starts LoginAcivity with the LoginInfo as the sj_login_info parcel. The
		// screen itself is never built, because the result is posted directly.
		Intent screen = shadowOf(game).getNextStartedActivity();
		assertEquals(LoginAcivity.class.getName(), screen.getComponent().getClassName());
		assertNotNull(screen.getParcelableExtra("sj_login_info"));
		// The given JSON becomes the Data of a successful BaseData reply, so each test varies only
		// the login fields.
		BaseData<LoginDao> reply = new Gson().fromJson("{\"Result\":true,\"Msg\":\"ok\",\"Data\":" + loginData + "}",
				new TypeToken<BaseData<LoginDao>>() { }.getType());
		GameSdk.getInstance().sendMessage(GameSdk.MSG_LOGIN_RESULT, reply);
		idle();
	}

	/** The login result reaches the game, the account is remembered and the login's notice shows. */
	@Test
	public void loginResultReachesTheGame() {
		login("{\"uid\":\"u7\",\"userName\":\"player7\",\"password\":\"pw\",\"token\":\"tk7\",\"sign\":\"s\","
				+ "\"timestamp\":\"1\",\"userType\":0,\"notice\":{\"url\":\"http://notice.example/n\",\"urlTitle\":\"公告\"}}");
		// The listener receives success with uid, name and token. The SDK also stores the account
		// in UserManager and the token in SdkConfig, and it shows the notice as a WebDialog titled
		// with urlTitle.
		assertEquals("[success u7 player7 tk7]", results.toString());
		assertEquals(1, GameSdk.getInstance().getLoginState(game));
		assertEquals("u7", UserManager.getInstance().getCurrentAccount().uid);
		assertEquals("tk7", SdkConfig.loginToken);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice instanceof WebDialog);
		assertEquals("公告", ((TextView) notice.findViewById(com.sj.blend.R.id.tv_Title)).getText().toString());
	}

	/**
	 * A visitor account that last played on an earlier day gets the login's hint; accepting it
	 * opens the user centre's binding page, whose "切换账号" (the page's switchLogin) closes it and
	 * reaches the game's logout listener.
	 */
	@Test
	public void visitorHintOpensTheBindingPage() throws Exception {
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object o) {
				results.add("logout " + o);
			}
		});
		// The u8_record preferences make u8 a returning player whose last login fell on an earlier
		// day, which is the condition for the hint.
		game.getSharedPreferences("u8_record", 0).edit().putString("first_login_time", "2026-01-01 10:00:00")
				.putString("last_login_time", "2026-01-02 10:00:00").commit();
		// userType 1 marks a visitor account. The notice url is empty, and the latest dialog is
		// the visitor hint.
		login("{\"uid\":\"u8\",\"userName\":\"guest8\",\"token\":\"tk8\",\"userType\":1,"
				+ "\"userHint\":\"您当前是游客账号\",\"notice\":{\"url\":\"\"}}");
		Dialog hint = ShadowDialog.getLatestDialog();
		assertTrue(hint instanceof VisitorDialog);
		assertEquals("您当前是游客账号", ((TextView) hint.findViewById(com.sj.blend.R.id.usertip)).getText().toString());
		// Accepting the hint starts the user centre with page "binding". The activity built from
		// that intent loads a URL carrying the uid, the app id and the #binding fragment.
		hint.findViewById(com.sj.blend.R.id.btn_accept).performClick();
		Intent binding = shadowOf(game).getNextStartedActivity();
		assertEquals("binding", binding.getStringExtra("page"));
		Activity centre = Robolectric.buildActivity(UserActicity.class, binding).setup().get();
		WebView page = (WebView) centre.findViewById(com.sj.blend.R.id.webview);
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("/uid/u8/app/1002/"));
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("#binding"));

		Object bridge = shadowOf(page).getJavascriptInterface("DordavexJSInterface");
		// switchLogin is invoked on the bridge through reflection. Advancing the clock one second
		// delivers its delayed logout, which also finishes the centre.
		bridge.getClass().getMethod("switchLogin").invoke(bridge);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		idle();
		assertTrue(centre.isFinishing());
		assertEquals("logout 切换账号", results.get(results.size() - 1));
	}

	/**
	 * A login that names a float point binds the float service (bound here as the system would,
	 * with the login's float data) and shows the float over the game; the game's pause hides it
	 * and its resume shows it again.
	 */
	@Test
	public void floatPointFollowsTheGame() {
		// The same float JSON goes into the service's bind intent and into the login reply, so the
		// service and the SDK agree on the float data.
		String floatPoint = "{\"isShow\":true,\"menu\":[{\"action\":\"zhanghu\"}]}";
		Intent bind = new Intent(game, FloatViewService.class);
		bind.putExtra("Float", new Gson().fromJson(floatPoint, FloatDao.class));
		FloatViewService service = Robolectric.buildService(FloatViewService.class, bind).create().get();
		// Registering the service's binder makes bindService return it, so the SDK's login
		// handling can attach the float.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(game, FloatViewService.class), service.onBind(bind));
		login("{\"uid\":\"u9\",\"userName\":\"player9\",\"token\":\"tk9\",\"userType\":0,"
				+ "\"notice\":{\"url\":\"\"},\"floatPoint\":" + floatPoint + "}");
		WindowManager windows = (WindowManager) game.getSystemService(Context.WINDOW_SERVICE);
		View floatView = null;
		// The FloatView is found among the views added to the WindowManager; if several match, the
		// last one wins.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
			if (v instanceof FloatView) {
				floatView = v;
			}
		}
		assertNotNull(floatView);
		assertEquals(View.VISIBLE, floatView.getVisibility());
		// Pausing through GameSdk sets the float to GONE and resuming makes it VISIBLE again.
		// destroyFloat tears it down at the end.
		GameSdk.getInstance().onActivityPause(game);
		assertEquals(View.GONE, floatView.getVisibility());
		GameSdk.getInstance().onActivityResume(game);
		assertEquals(View.VISIBLE, floatView.getVisibility());
		service.destroyFloat();
	}

	@Test
	public void exitDialog() {
		ExitListener listener = new ExitListener() {
			@Override
			public void ExitSuccess(String s) {
				results.add("exit " + s);
			}

			@Override
			public void fail(String s) {
				results.add("stay " + s);
			}
		};
		Sjyx.exit(game, listener);
		// Cancel calls fail with "fail" and exit calls ExitSuccess with "exit", recorded in that
		// order.
		ShadowDialog.getLatestDialog().findViewById(com.sj.blend.R.id.dialog_cancel).performClick();
		Sjyx.exit(game, listener);
		ShadowDialog.getLatestDialog().findViewById(com.sj.blend.R.id.dialog_exit).performClick();
		assertEquals("[stay fail, exit exit]", results.toString());
	}

	@Test
	public void switchAccountReachesTheLogoutListener() {
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object o) {
				results.add("logout " + o);
			}
		});
		// Sjyx.logout reaches onLogout only after the looper runs, and the reason is passed
		// through unchanged.
		Sjyx.logout(game, "切换账号");
		idle();
		assertEquals("[logout 切换账号]", results.toString());
	}

	/** Pausing the game keeps the host list for the next start (BaseUrlManager.saveHosts). */
	@Test
	public void pauseKeepsTheHostList() {
		// The pause that follows a resume writes the hosts as a JSON array into the dordavex_url
		// preferences under base_url.
		GameSdk.getInstance().onActivityResume(game);
		GameSdk.getInstance().onActivityPause(game);
		String saved = game.getSharedPreferences("dordavex_url", 0).getString("base_url", null);
		assertEquals("[\"sdk.partner.example\",\"sdk2.partner.example\"]", saved);
	}
}
