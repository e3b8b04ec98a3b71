/*
 * Runs the launcher activity under Robolectric against a stub server, wiping the static GameSdk
 * instance and SdkConfig.initCompleted first so every test starts from an uninitialised SDK. Tests
 * reach into the activity by reflection for its webView and textView fields. They find the page
 * bridge registered as "h5game" on the plain WebView nested inside the X5 view, and invoke bridge
 * methods by name the way page script would. Since replies arrive off the main thread, settle() is
 * called after each action before anything is asserted.
 */
package com.h5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galretec.stub.GalretecServer;
import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.main.GameSdk;
import com.h5.utils.DeviceInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The H5 shell's jobs from its launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private GalretecServer server;

	@Before
	public void start() throws Exception {
		// A new stub server per test keeps release and init-log state from leaking between tests.
		server = GalretecServer.start();
		// Publishes the stub's base URL under the property the shell's requests use, so nothing
		// leaves the machine.
		System.setProperty("h5.server", server.url());
		Field instance = GameSdk.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Nulls the static singleton so the next GameSdk access builds a fresh one.
		instance.set(null, null);
		SdkConfig.initCompleted = false;
	}

	@After
	public void stop() {
		// Stopped after every test, since start() opens a new one each time.
		server.stop();
	}

	/**
	 * Twenty rounds of idling the main looper then sleeping 50 ms give about one second for
	 * replies from other threads to post back and their main-thread callbacks to run.
	 */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
	}

	/**
	 * Reads a private field declared on the owner's own class, not an inherited one.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** The page's JS interface as the X5 WebView registered it. */
	private static Object bridge(MainActivity shell) throws Exception {
		com.tencent.smtt.sdk.WebView web = (com.tencent.smtt.sdk.WebView) field(shell, "webView");
		// The X5 view is treated as a ViewGroup whose descendants include the system WebView that
		// Robolectric shadows.
		android.webkit.WebView system = find((ViewGroup) web);
		return shadowOf(system).getJavascriptInterface("h5game");
	}

	/**
	 * Depth-first search for the first android.webkit.WebView descendant; returns null when the
	 * tree holds none.
	 */
	private static android.webkit.WebView find(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof android.webkit.WebView) {
				return (android.webkit.WebView) child;
			}
			if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
				return find((ViewGroup) child);
			}
		}
		return null;
	}

	/**
	 * Invokes every declared method with this name, passing the strings as its arguments; a count
	 * mismatch makes invoke throw IllegalArgumentException.
	 */
	private static void call(Object bridge, String method, String... args) throws Exception {
		for (Method m : bridge.getClass().getDeclaredMethods()) {
			if (m.getName().equals(method)) {
				m.setAccessible(true);
				m.invoke(bridge, (Object[]) args);
			}
		}
	}

	@Test
	public void startLogsInitChecksForUpdatesAndStartsTheSdkInit() throws Exception {
		// A release of 1.1.0 is newer than the 1.0.0 the shell reports, so the update dialog must
		// appear.
		server.h5.release("1001", "1.1.0", "http://127.0.0.1/game-1.1.0.apk");
		MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		assertEquals("正在加载游戏...", ((TextView) field(shell, "textView")).getText().toString());
		// The init call must be logged exactly once, under this device's UUID, with the shell's
		// version.
		assertEquals(Collections.singletonList("1.0.0"), server.h5.initLog(DeviceInfo.getDeviceInfo(shell).getUuid()));

		AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("发现新版本1.1.0", shadowOf(update).getMessage().toString());
		// Accepting the update should open the release's APK URL as the data of a started intent.
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent open = shadowOf(shell).getNextStartedActivity();
		assertEquals("http://127.0.0.1/game-1.1.0.apk", open.getDataString());
	}

	@Test
	public void switchAccountCoversTheGameAndLogsInAgain() throws Exception {
		MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		TextView cover = (TextView) field(shell, "textView");
		// Hidden by hand so the test can see the logout path showing the cover again.
		cover.setVisibility(View.GONE);
		call(bridge(shell), "logout");
		settle();
		assertEquals(View.VISIBLE, cover.getVisibility());
		assertEquals("请初始化游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payFromThePageOpensTheSdkPayScreen() throws Exception {
		MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		// Eleven string arguments, in the order the Pay bridge method takes them; the first is the
		// amount and the second the bill suffix checked below.
		call(bridge(shell), "Pay", "6", "b100", "", "元宝", "1", "role", "10", "r1", "u1", "10", "p1");
		settle();
		Intent pay = shadowOf(shell).getNextStartedActivity();
		assertEquals("com.galneza.component.PaymentActivity", pay.getComponent().getClassName());
		PaymentInfo info = pay.getExtras().getParcelable("sj_pay_info");
		// The started intent carries a PaymentInfo whose bill number ends with the page's "b100"
		// after an underscore.
		assertTrue(info.getBillNo().endsWith("_b100"));
		assertEquals(6f, info.getAmount(), 0f);
		assertEquals(100, info.getMultiple());
	}

	@Test
	public void backAsksBeforeTheGameEnds() throws Exception {
		MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		shell.onBackPressed();
		android.app.Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		// The cancel view is looked up by its resource name at run time, and clicking it must
		// close the dialog without finishing the activity.
		exit.findViewById(shell.getResources().getIdentifier("dialog_cancel", "id", shell.getPackageName())).performClick();
		assertTrue(!exit.isShowing() && !shell.isFinishing());
	}
}
