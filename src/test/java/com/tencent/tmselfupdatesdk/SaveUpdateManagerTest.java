/*
 * Tests the self-update manager end to end against LocalServer, with the singletons reset and init
 * called with the same IDs and GameListener before each test. GameListener turns every callback
 * into a string such as "state 4 0 " and waits until a given string turns up. Each test then
 * compares those strings, the stat reports and the intents the shadow application records. The
 * update paths covered are the store detail page, downloading the store's own APK, a failed
 * download, and each updatemethod value.
 */
package com.tencent.tmselfupdatesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.tencent.tmapkupdatesdk.model.ApkUpdateDetail;
import com.tencent.tmassistantsdk.TMAssistantCallYYB_V1;
import com.tencent.tmassistantsdk.TMAssistantCallYYBParamStruct;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveUpdateManagerTest {

	/** The game's listener: it writes down every event. */
	static class GameListener implements ITMSelfUpdateListener, YYBDownloadListener {
		/**
		 * Synchronized because callbacks can arrive off the test thread while the test polls the
		 * list.
		 */
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());

		public void onDownloadAppStateChanged(int state, int errorCode, String errorMsg) {
			events.add("app " + state + " " + errorCode + " " + errorMsg);
		}

		public void onDownloadYYBProgressChanged(String url, long receiveDataLen, long totalDataLen) {
			events.add("progress " + receiveDataLen + "/" + totalDataLen);
		}

		public void onDownloadYYBStateChanged(String url, int state, int errorCode, String errorMsg) {
			events.add("state " + state + " " + errorCode + " " + errorMsg);
		}

		public void onCheckDownloadYYBState(String url, int state, long receiveDataLen, long totalDataLen) {
			events.add("check " + state + " " + receiveDataLen + "/" + totalDataLen);
		}

		void await(final String event) throws Exception {
			LocalServer.await(new Callable<Boolean>() {
				public Boolean call() {
					return events.contains(event);
				}
			});
		}
	}

	private Application app;
	private GameListener game;
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		// Clears the static instance so each test gets a SaveUpdateManager built after this test's
		// init.
		LocalServer.reset(SaveUpdateManager.class, "instance");
		TMAssistantCallYYB_V1.getInstance().destroyQQDownloaderOpenSDK();
		server = new LocalServer();
		// The query suffix does not stop the match with the file stored under
		// "/downcenter/yyb.apk", since the server looks files up by path alone.
		System.setProperty("tmselfupdate.yyb.url", server.url("/downcenter/yyb.apk?g_f="));
		// Cleared so no patch server set elsewhere is used in these tests.
		System.clearProperty("tmselfupdate.patch.server");
		app = RuntimeEnvironment.getApplication();
		game = new GameListener();
		TMSelfUpdateManager.getInstance().init(app, "1001", "ANDROIDWX.YYB.GAME", "2001", game);
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("tmselfupdate.yyb.url");
	}

	@Test
	public void startGoesToTheYybPageWhenInstalledElseLeavesADownloadTaskAndAppStatesReachTheGame() throws Exception {
		// With the qqdownloader package not installed, start returns 0 and only leaves a download
		// task naming this app and channel "1001"; no activity is started.
		assertEquals(0, SaveUpdateManager.getInstance().startSelfUpdate());
		TMAssistantCallYYBParamStruct task = TMAssistantCallYYB_V1.getInstance().getDownloadTask();
		assertEquals(app.getPackageName(), task.taskPackageName);
		assertEquals("1001", task.channelId);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(StatReporter.reports().contains("3/203/0"));

		assertTrue(SaveUpdateManager.getInstance().registerListener2(game));
		TMAssistantCallYYB_V1.getInstance().onYybAppState(100, 7, "updated");
		game.await("app 100 7 updated");
		// init already registered this listener, and the added registration must not make the same
		// event arrive twice.
		assertEquals("one registration per listener", 1, Collections.frequency(game.events, "app 100 7 updated"));
		assertEquals("4/301/0", StatReporter.reports().get(StatReporter.reports().size() - 1));

		PackageInfo yyb = new PackageInfo();
		yyb.packageName = "com.tencent.android.qqdownloader";
		// Once the package is installed, the same call opens its detail page for this app with the
		// via value passed to init.
		shadowOf(app.getPackageManager()).installPackage(yyb);
		assertEquals(0, SaveUpdateManager.getInstance().startSelfUpdate());
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals("com.tencent.android.qqdownloader", detail.getPackage());
		assertTrue(detail.getDataString(), detail.getDataString().startsWith("tmast://appdetails?pname=" + app.getPackageName()));
		assertTrue(detail.getDataString().contains("&via=ANDROIDWX.YYB.GAME"));
	}

	@Test
	public void theYybApkIsDownloadedCheckedAndInstalled() throws Exception {
		InputStream in = getClass().getResourceAsStream("/tmselfupdate/yyb.apk");
		ByteArrayOutputStream apk = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// Copies the test resource in 4 KB chunks until read reports no more bytes.
		while ((n = in.read(buf)) > 0) {
			apk.write(buf, 0, n);
		}
		server.files.put("/downcenter/yyb.apk", apk.toByteArray());
		SaveUpdateManager.getInstance().startYybDownload();
		// The trailing space is an empty error message after state 4 and code 0.
		game.await("state 4 0 ");
		int size = apk.size();
		// The final progress event must show all bytes received out of all bytes, for example
		// 1000/1000 for a 1000-byte file.
		assertTrue(game.events.contains("progress " + size + "/" + size));
		LocalServer.await(new Callable<Boolean>() {
			public Boolean call() {
				return StatReporter.reports().contains("9/[109, com.tencent.android.qqdownloader]");
			}
		});
		Intent install = shadowOf(app).getNextStartedActivity();
		assertNotNull(install);
		assertEquals("application/vnd.android.package-archive", install.getType());

		// Checking after the download has finished reports state 4 with the full size.
		SaveUpdateManager.getInstance().checkYybDownloaded();
		game.await("check 4 " + size + "/" + size);
	}

	@Test
	public void aRefusedYybDownloadReachesTheGameAsFailure() throws Exception {
		// No file is stored for the path, so the server answers 404, the game gets state 5, and no
		// install starts.
		SaveUpdateManager.getInstance().startYybDownload();
		game.await("state 5 404 HTTP 404");
		assertTrue(StatReporter.reports().contains("6/401/com.tencent.android.qqdownloader"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theUpdateMethodChoosesThePath() throws Exception {
		ApkUpdateDetail detail = new ApkUpdateDetail();
		detail.packageName = app.getPackageName();
		// Method 1 for this app's own package reports success with code -15, meaning no update was
		// made.
		detail.updatemethod = 1;
		TMSelfUpdateManager.getInstance().startSelfUpdate(detail);
		game.await("app 100 -15 SelfUpdate success, NO Update!");

		ApkUpdateDetail unknown = new ApkUpdateDetail();
		// An unknown method value such as 9 ends in the failure state 102 with code -20.
		unknown.updatemethod = 9;
		TMSelfUpdateManager.getInstance().startSelfUpdate(unknown);
		game.await("app 102 -20 SelfUpdate failure, UNKNOWN EXCEPTION!");

		ApkUpdateDetail own = new ApkUpdateDetail();
		own.updatemethod = 2;
		own.url = server.url("/apk/game-2.apk");
		server.files.put("/apk/game-2.apk", "new game apk".getBytes("UTF-8"));
		// Method 2 downloads the APK from the given URL and starts an install whose data path ends
		// with its file name.
		TMSelfUpdateManager.getInstance().startSelfUpdate(own);
		game.await("app 100 0 SelfUpdate success");
		assertTrue(shadowOf(app).getNextStartedActivity().getData().getPath().endsWith("game-2.apk"));

		ApkUpdateDetail yyb = new ApkUpdateDetail();
		yyb.updatemethod = 4;
		TMSelfUpdateManager.getInstance().startSelfUpdate(yyb);
		// Method 4 succeeds once a store download task has been created.
		LocalServer.await(new Callable<Boolean>() {
			public Boolean call() {
				return TMAssistantCallYYB_V1.getInstance().getDownloadTask() != null;
			}
		});
	}
}
