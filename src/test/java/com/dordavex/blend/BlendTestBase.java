/*
 * Test base for the self SDK. Before each test it makes sure one local server is running, resets
 * that server's answers and the SDK's singletons, and builds a bare Activity that plays the game.
 * Subclasses then call init or initDone, then login, then the find helpers, because login needs a
 * finished init. They poll with waitFor while background requests and main-looper posts complete.
 * The results list and loginResult are written by the SDK's callbacks and read by the tests.
 */
package com.dordavex.blend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.common.Sjyx;
import com.dordavex.blend.component.LoginAcivity;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.stub.BlendServer;
import com.galretec.stub.GalretecServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


/** Starts the stand-in server once and drives the game side of Sjyx for the self SDK tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class BlendTestBase {

	/**
	 * Static, so the first test in the JVM starts it and every later test of every subclass reuses
	 * it; nothing here ever stops it.
	 */
	private static GalretecServer server;
	protected Activity game;
	/**
	 * Collects callback text in arrival order, such as "init:" plus the message. JUnit builds a
	 * new instance for each test, so each test starts with an empty list.
	 */
	protected final List<String> results = new ArrayList<>();
	/**
	 * Set by the login listener and null until the SDK reports a login.
	 */
	protected Object loginResult;

	@Before
	public void setUp() throws Exception {
		if (server == null) {
			server = GalretecServer.start();
			System.setProperty("blend.host", server.url().substring("http://".length()));
		}
		BlendServer.current().installApp = "0";
		// A non-empty notice makes init show its notice dialog, which initDone then closes.
		BlendServer.current().notice = "欢迎来到游戏，祝您游戏愉快";
		BlendServer.current().initOpen = true;
		BlendServer.current().loginNotice = "";
		// Cleared so the next init does not keep the previous test's configuration.
		AppConfig.initialized = false;
		// the SDK's singletons outlive a test; each test starts as a freshly started game
		for (Class<?> c : new Class<?>[] {AccountManager.class, com.dordavex.blend.core.BlendSdk.class}) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	protected void waitFor(Callable<Boolean> done) throws Exception {
		// Polls up to 200 times with a 50 ms sleep, about 10 s, and runs main-looper tasks between
		// checks. It returns without failing if the condition never holds, so only the caller's
		// next assertion detects a timeout.
		for (int i = 0; i < 200 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		// One more idle, so tasks posted just as the condition became true also run before the
		// caller goes on.
		ShadowLooper.idleMainLooper();
	}

	protected void init() throws Exception {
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
		// Init can stop on a notice or update dialog before any callback, so the wait also ends
		// when one of those dialogs is the latest shown.
		waitFor(() -> !results.isEmpty() || ShadowDialog.getLatestDialog() instanceof com.dordavex.blend.wight.WebDialog
				|| ShadowDialog.getLatestDialog() instanceof com.dordavex.blend.wight.UpdateDialog);
	}

	protected Activity login() throws Exception {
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
		// Robolectric only records the intent the SDK starts, so the login screen is built here
		// from that intent. A null return means no screen was started.
		Intent next = shadowOf(game).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		return Robolectric.buildActivity(LoginAcivity.class, next).setup().get();
	}

	protected static View find(Activity a, String name) {
		// Resolves the view id from its resource name at run time, so tests can reach SDK views
		// without the generated R class.
		return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
	}

	protected static View find(Dialog d, String name) {
		return d.findViewById(d.getContext().getResources().getIdentifier(name, "id", d.getContext().getPackageName()));
	}

	protected void initDone() throws Exception {
		init();
		// Assumes init stopped on the notice dialog; pressing its "close" button lets init go on
		// to the callback.
		find(ShadowDialog.getLatestDialog(), "close").performClick();
		waitFor(() -> !results.isEmpty());
	}

	/** The page a screen loads or posts to, as the stand-in serves it. */
	protected static String fetch(String url, String post) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// A non-null body turns the request into a POST carrying that body in UTF-8; null keeps a
		// plain GET.
		if (post != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(post.getBytes(StandardCharsets.UTF_8));
			}
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Status 400 and above is read from the error stream, so a failing page's body still comes
		// back for the assertion messages.
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			for (int b; (b = in.read()) >= 0; ) {
				buf.write(b);
			}
		}
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}
}
