/*
 * Tests the share module against a YsdkServer stub whose URL goes in the ysdk.server property. The
 * callback records every outcome as a string, so tests can wait for and compare results in order.
 * Share work finishes on background threads and its callbacks are posted to the main looper, so
 * await runs that looper while it polls. The tests cover WeChat and QQ shares with the apps absent
 * or faked through the package manager, plus a screenshot shared to the community.
 */
package com.tencent.ysdk.module.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;
import com.tencent.ysdk.framework.YSDKSystem;
import com.tencent.ysdk.module.ModuleManager;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.impl.wx.WXApiManager;
import com.tencent.ysdk.stub.YsdkServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private YsdkServer server;
	private Activity game;
	private ShareApi share;
	private final List<String> results = new ArrayList<String>();
	/**
	 * A small bitmap used as the shared image in every test.
	 */
	private final Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

	@Before
	public void startGame() throws Exception {
		server = YsdkServer.start();
		System.setProperty("ysdk.server", server.url());
		game = Robolectric.buildActivity(Activity.class).setup().get();
		YSDKSystem.getInstance().onCreate(game);
		// The share module is looked up by name from ModuleManager after YSDKSystem.onCreate has
		// set it up.
		share = (ShareApi) ModuleManager.getInstance().getModule("share");
		// Each result becomes "kind shareType ..." with the fields the tests compare on.
		share.setShareCallBack(new ShareCallBack() {
			public void onSuccess(ShareRet ret) {
				results.add("success " + ret.shareType + " " + ret.isFromCap + " " + ret.extInfo);
			}

			public void onError(ShareRet ret) {
				results.add("error " + ret.shareType + " " + ret.retCode);
			}

			public void onCancel(ShareRet ret) {
				results.add("cancel " + ret.shareType + " " + ret.retCode);
			}
		});
	}

	@After
	public void stopServer() {
		// Clears the property before stopping the server, so no later test reaches a stopped
		// server.
		System.clearProperty("ysdk.server");
		server.stop();
	}

	/**
	 * Polls up to 250 times, 20 ms apart (about five seconds), idling the main looper each time so
	 * posted callbacks run. On timeout it fails with the results collected so far.
	 */
	private void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue("timed out: " + results, done.getAsBoolean());
	}

	/**
	 * Depth-first search for a Button whose label equals text; returns null if there is none.
	 */
	private static Button button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = button(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void panelSharesToWeChatThroughUploadAndDownload() throws Exception {
		share.showSharePanel(picture, "我的战绩", "快来一起玩", "rank1");
		Dialog panel = ShadowDialog.getLatestDialog();
		button(panel.getWindow().getDecorView(), "微信好友").performClick();
		// no WeChat on this device: WeChat does not take the request, so the share fails as sent failed
		await(() -> !results.isEmpty());
		assertEquals("error WXFriend " + ShareRet.ERR_WX_ERR_SENT_FAILED, results.get(0));
		// The picture was uploaded to the stub server exactly once.
		assertEquals(1, server.imageCount());
		// the picture came back from the server into the cache, named by the hash of its url
		File[] fetched = game.getCacheDir().listFiles((dir, name) -> name.matches("[0-9a-f]{32}"));
		assertEquals(1, fetched.length);
		// The fetched file must match, byte for byte, the newest picture the module wrote to the
		// cache.
		assertArrayEquals(Files.readAllBytes(latestPng().toPath()), Files.readAllBytes(fetched[0].toPath()));

		// WeChat's answer to a timeline share, handed on by the app's WXEntryActivity
		share.shareToWXTimeLine(picture, "我的战绩", "快来一起玩", "rank1");
		// Waits for the timeline share's own result first, so the success from the response below
		// lands at index 2.
		await(() -> results.size() == 2);
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.transaction = "WXShare1";
		resp.errCode = 0;
		WXApiManager.getInstance().handleResp(resp);
		assertEquals("success WXTimeLine false rank1", results.get(2));

		// Nothing listens on port 1, so the upload fails and the share reports ERR_NETWORK.
		System.setProperty("ysdk.server", "http://127.0.0.1:1");
		share.shareToWXFriend(picture, "t", "s", "");
		await(() -> results.size() == 4);
		assertEquals("error WXFriend " + ShareRet.ERR_NETWORK, results.get(3));
	}

	/**
	 * Returns the most recently modified cache file whose name starts with "game". The >= lets a
	 * later file with an equal time win; null if there is none.
	 */
	private File latestPng() {
		File latest = null;
		for (File f : game.getCacheDir().listFiles()) {
			if (f.getName().startsWith("game") && (latest == null || f.lastModified() >= latest.lastModified())) {
				latest = f;
			}
		}
		return latest;
	}

	@Test
	public void qqSharesOpenQQAndReadItsAnswer() throws Exception {
		share.shareToQQFriend(picture, "标题", "摘要", "x");
		await(() -> !results.isEmpty());
		// With QQ absent the share fails with ERR_QQ_ERR_COMM.
		assertEquals("error QQFriend " + ShareRet.ERR_QQ_ERR_COMM, results.get(0));

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mobileqq");
		// Registers a launcher activity in the QQ package so the QZone share treats QQ as present
		// and starts it.
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Main"));
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Main"),
				new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
		share.shareToQZone(picture, "标题", "摘要", "x");
		await(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(Tencent.REQUEST_QZONE_SHARE, started.requestCode);
		// The image extra points at the stub server's share image path, so the picture was
		// uploaded before QQ was opened.
		assertTrue(started.intent.getStringExtra("imageUrl").startsWith(server.url() + "/share/image/"));
		ModuleManager.getInstance().onActivityResult(Tencent.REQUEST_QZONE_SHARE, Activity.RESULT_OK, new Intent());
		assertEquals("success QZone false x", results.get(1));
		// A cancel delivered with the QQ request code is still reported against the pending QZone
		// share.
		ModuleManager.getInstance().onActivityResult(Tencent.REQUEST_QQ_SHARE, Activity.RESULT_CANCELED, null);
		assertEquals("cancel QZone " + ShareRet.ERR_QQ_ERR_USER_CANCEL, results.get(2));
	}

	@Test
	public void screenshotShareGoesToTheCommunity() throws Exception {
		// With no capturer set, this call adds no result; the success at index 0 comes from the
		// second call.
		share.shareScreenCapture();
		share.setScreenCapturer(() -> picture);
		share.shareScreenCapture();
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog panel = ShadowDialog.getLatestDialog();
		assertTrue(button(panel.getWindow().getDecorView(), "游戏社区") != null);
		button(panel.getWindow().getDecorView(), "游戏社区").performClick();
		await(() -> !results.isEmpty());
		assertEquals("success BBS true ", results.get(0));
		assertEquals(1, server.posts().size());
		// The community post must carry posttag=103 in its page field.
		assertTrue(server.posts().get(0).get("page").contains("posttag=103"));
	}
}
