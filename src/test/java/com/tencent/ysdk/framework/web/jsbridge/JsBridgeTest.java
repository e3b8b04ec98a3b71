package com.tencent.ysdk.framework.web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.tencent.ysdk.framework.YSDKSystem;
import com.tencent.ysdk.framework.web.YSDKWebActivity;
import com.tencent.ysdk.libware.thread.ThreadManager;
import com.tencent.ysdk.module.icon.impl.IconManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
	private ActivityController<YSDKWebActivity> page;
	private android.webkit.WebView webView;

	@Before
	public void openPage() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		YSDKSystem.getInstance().onCreate(game);
		IconManager.getInstance().openWebView(game, "about:blank");
		// openWebView only starts an activity; the intent is captured from the shadow and used to
		// build the real page.
		Intent intent = shadowOf(game).getNextStartedActivity();
		page = Robolectric.buildActivity(YSDKWebActivity.class, intent).setup();
		// The WebView is found by walking the content tree, since no id is used for it.
		webView = findSystemWebView(page.get().findViewById(android.R.id.content));
		// Runs the pending main-looper tasks so the page's initial onResume state callback has
		// been loaded before tests look at it.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Depth-first search that returns the first WebView found, or null if the subtree has none.
	 */
	private static android.webkit.WebView findSystemWebView(android.view.View view) {
		if (view instanceof android.webkit.WebView) {
			return (android.webkit.WebView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				android.webkit.WebView found = findSystemWebView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The page loads a jsb:// URL; returns the script the bridge answered with. */
	private String call(String url) throws InterruptedException {
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
		CountDownLatch done = new CountDownLatch(1);
		ThreadManager.getInstance().post(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		ShadowLooper.idleMainLooper();
		return shadowOf(webView).getLastLoadedUrl();
	}

	@Test
	public void bridgeAnswersInfoClipboardBatchAndPageStates() throws Exception {
		// Page-state callbacks use seqid 0 and an empty method, with the lifecycle name in data.
		assertTrue(shadowOf(webView).getLastLoadedUrl().contains("activityStateCallback({\"result\":0,\"seqid\":0,\"method\":\"\",\"data\":\"onResume\",\"state\":\"1\"})"));
		page.pause();
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"data\":\"onPause\""));

		assertTrue(call("jsb://getYSDKVersion/1/cb").contains("cb({\"result\":0,\"seqid\":1,\"method\":\"getYSDKVersion\",\"data\":\"1.0.0\"})"));
		assertTrue(call("jsb://getChannel/2/cb").contains("\"data\":\"10000000\""));
		assertTrue(call("jsb://isMyAPPInstalled/3/cb").contains("\"data\":\"0\""));
		assertTrue(call("jsb://getGameScreenDir/4/cb").contains("\"data\":\"1\""));

		// Non-ASCII content is URL-encoded in the query, and the bridge must decode it before
		// setting the clipboard.
		assertTrue(call("jsb://setClipboard/5/cb?content=" + android.net.Uri.encode("礼包码 A1")).contains("\"seqid\":5"));
		ClipboardManager clipboard = (ClipboardManager) page.get().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("礼包码 A1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// a batch runs its calls in order: the read sees what the write before it set
		String batch = "[{\"method\":\"setClipboard\",\"seqid\":6,\"args\":{\"content\":\"abc\"}},"
				+ "{\"method\":\"getClipboard\",\"seqid\":7,\"callback\":\"got\"}]";
		// A batch goes under method callBatch with an empty callback; each inner call names its
		// own callback, here got.
		String answer = call("jsb://callBatch/0/?param=" + android.net.Uri.encode(batch));
		// data is itself JSON, so it arrives as an escaped string inside the callback argument.
		assertTrue(answer, answer.contains("got({\"result\":0,\"seqid\":7,\"method\":\"getClipboard\",\"data\":\"{\\\"content\\\":\\\"abc\\\"}\"})"));
	}

	@Test
	public void bridgeControlsThePageIconAndToastAndRefusesUnknownMethods() throws Exception {
		// An unknown method gets result -3 and no data field.
		assertTrue(call("jsb://noSuchMethod/8/cb").contains("cb({\"result\":-3,\"seqid\":8,\"method\":\"noSuchMethod\"})"));
		assertTrue(call("jsb://pageControl/9/cb?type=0").contains("\"seqid\":9"));

		call("jsb://toast/10/cb?text=" + android.net.Uri.encode("已复制") + "&duration=1");
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());

		// flag 0 hides the floating icon and flag 1 shows it again.
		call("jsb://showErrorPage/11/cb?flag=0");
		assertFalse(IconManager.getInstance().isIconVisible());
		call("jsb://showErrorPage/12/cb?flag=1");
		assertTrue(IconManager.getInstance().isIconVisible());

		call("jsb://closeWebView/13/cb");
		assertTrue(page.get().isFinishing());
	}
}
