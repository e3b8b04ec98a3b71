package com.dordavex.blend.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.component.LoginAcivity;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.core.BlendSdk;
import com.dordavex.stub.BlendServer;
import com.galretec.stub.GalretecServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import launch.BlendHostActivity;

/** The self SDK's jobs as a game reaches them through Sjyx, against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SjyxTest {

	private static GalretecServer server;
	private Activity game;
	private final List<String> results = new ArrayList<>();
	private Object loginResult;

	@Before
	public void setUp() throws Exception {
		if (server == null) {
			server = GalretecServer.start();
			System.setProperty("blend.host", server.url().substring("http://".length()));
		}
		BlendServer.current().installApp = "0";
		BlendServer.current().initOpen = true;
		AppConfig.initialized = false;
		Field f = AccountManager.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
	}

	private void init() throws Exception {
		Sjyx.initInterface(game, BlendServer.DEMO_APP_ID, BlendServer.DEMO_APP_KEY, "", false, new InitListener() {
			@Override
			public void Success(String msg) {
				results.add("init:" + msg);
			}

			@Override
			public void fail(String msg) {
				results.add("init:" + msg);
			}
		});
		waitFor(() -> !results.isEmpty() || ShadowDialog.getLatestDialog() instanceof com.dordavex.blend.wight.WebDialog);
	}

	private Activity login() throws Exception {
		LoginInfo info = new LoginInfo();
		info.setAppid(BlendServer.DEMO_APP_ID);
		info.setAppkey(BlendServer.DEMO_APP_KEY);
		info.setAgent("");
		info.setServer_id("1");
		info.setOritation("landscape");
		Sjyx.login(game, info, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object result) {
				loginResult = result;
			}
		});
		Intent next = shadowOf(game).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		return Robolectric.buildActivity(LoginAcivity.class, next).setup().get();
	}

	private static View find(Activity a, String name) {
		return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
	}

	private static View find(Dialog d, String name) {
		return d.findViewById(d.getContext().getResources().getIdentifier(name, "id", d.getContext().getPackageName()));
	}

	private void initDone() throws Exception {
		init();
		find(ShadowDialog.getLatestDialog(), "close").performClick();
		waitFor(() -> !results.isEmpty());
	}

	@Test
	public void initShowsTheNoticeThenReportsSuccess() throws Exception {
		init();
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		assertTrue(results.isEmpty());
		find(notice, "close").performClick();
		waitFor(() -> !results.isEmpty());
		assertEquals("[init:success]", results.toString());
		assertTrue(AppConfig.initialized);
	}

	@Test
	public void initRefusedByTheServerReportsFail() throws Exception {
		BlendServer.current().initOpen = false;
		init();
		waitFor(() -> !results.isEmpty());
		assertEquals("[init:fail]", results.toString());
	}

	@Test
	public void loginBeforeInitOnlyAsksForInit() throws Exception {
		assertNull(login());
		assertEquals("请初始化游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstLoginUsesTheGuestAccountAndQueuesTheVisitorPrompt() throws Exception {
		initDone();
		Activity screen = login();
		assertNotNull(find(screen, "btn_userlogin"));
		find(screen, "btn_login").performClick();
		waitFor(() -> loginResult != null);
		LoginMessageInfo info = (LoginMessageInfo) loginResult;
		assertEquals("success", info.getResult());
		assertEquals(1, info.getUserType());
		assertEquals(BlendServer.current().byUid(info.getUid()).userName, info.getUserName());
		assertEquals(1, Sjyx.getLoginState(game));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) find(prompt, "usertip")).getText().toString().contains("游客"));
	}
}
