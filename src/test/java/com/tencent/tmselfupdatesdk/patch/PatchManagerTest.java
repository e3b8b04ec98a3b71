/*
 * Exercises PatchManager under Robolectric, mostly through TMSelfUpdateManager.init and sometimes
 * through direct getPatchInfo calls. Each test seeds a patch file with a stored MD5, a LocalServer
 * reached through the tmselfupdate.patch.server system property, or both. Results are read back
 * from SettingStore, the ReportUtil event list, whether the patch file exists, and how many
 * requests the server counted. Before each test the singletons are reset and the property is
 * cleared, so no loaded patch, save-update state or server URL carries over from an earlier test.
 */
package com.tencent.tmselfupdatesdk.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.tmassistantbase.common.SettingStore;
import com.tencent.tmassistantbase.util.DownloadFileUtil;
import com.tencent.tmselfupdatesdk.LocalServer;
import com.tencent.tmselfupdatesdk.SaveUpdateManager;
import com.tencent.tmselfupdatesdk.TMSelfUpdateManager;
import com.tencent.tmselfupdatesdk.util.ReportUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PatchManagerTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		// Resets the cached singletons by field name, so PatchManager starts with no patch info
		// and must load again.
		LocalServer.reset(PatchManager.class, "sInstance");
		LocalServer.reset(SaveUpdateManager.class, "instance");
		// Clearing the property keeps a server URL set by an earlier test from being used by this
		// one.
		System.clearProperty("tmselfupdate.patch.server");
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Writes a small patch.dex under the private tmsdkpatch dir and stores an MD5 for it in
	 * TMSDKPrefer. Passing null stores the file's real MD5, so the patch matches; any other string
	 * gives a mismatch.
	 */
	private File writePatch(String md5) throws Exception {
		File dex = new File(context.getDir("tmsdkpatch", Context.MODE_PRIVATE), "patch.dex");
		FileOutputStream out = new FileOutputStream(dex);
		out.write("dex\n035 patch".getBytes("UTF-8"));
		out.close();
		// commit writes synchronously, so the MD5 is in place before init starts reading it.
		context.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE).edit()
				.putString("key_patch_md5", md5 == null ? DownloadFileUtil.getFileMd5(dex.getPath()) : md5).commit();
		return dex;
	}

	@Test
	public void aPresentPatchIsLoadedAtInitAndItsDailyUseReportedOnce() throws Exception {
		writePatch(null);
		TMSelfUpdateManager.getInstance().init(context, "1001", "ANDROIDWX.YYB.GAME", "gf", null);
		// Follows the same sdkVersion-builderNum form as the server's "3011-40", here naming the
		// locally written patch, whose versionCode is asserted as 3010.
		final String key = "3010-33";
		// Loading finishes in the background after init, so this polls until the daily-use marker
		// for this version holds today's date.
		LocalServer.await(new Callable<Boolean>() {
			public Boolean call() {
				return SettingStore.getInstance().getString(key, "").equals(PatchManager.getToday());
			}
		});
		PatchInfo info = PatchManager.getInstance().mPatchInfo;
		assertNotNull(info);
		assertEquals("TMSelfUpdateSDK", info.sdkName);
		assertEquals(3010, info.versionCode);
		assertNotNull(info.loaderInfo.entryClass);
		assertTrue(ReportUtil.events().contains("patchDailyUsed true [3010-33, init]"));
	}

	@Test
	public void aPatchWithAnotherMd5IsDeletedAndNotLoaded() throws Exception {
		// A fixed MD5 that differs from the file's own, so the load must reject the file.
		File dex = writePatch("0123456789abcdef0123456789abcdef");
		assertNull(getInBackground());
		assertFalse(dex.exists());
		// Only the newest event is checked: the MD5 failure must be the last thing reported.
		assertTrue(ReportUtil.events().get(ReportUtil.events().size() - 1).startsWith("loadPatchFailWrongMd5"));
	}

	/**
	 * Builds an in-memory zip with a single entry, in the shape the manager downloads and unzips.
	 */
	private static byte[] zip(String entry, byte[] data) throws Exception {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes);
		zip.putNextEntry(new java.util.zip.ZipEntry(entry));
		zip.write(data);
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}

	/**
	 * Lowercase hex with two digits per byte, the same form compared against
	 * DownloadFileUtil.getFileMd5 and sent to the manager as patchMD5.
	 */
	private static String md5(byte[] data) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * The /check answer is key=value lines offering version 3011, build 40, with a URL pointing
	 * back at this server. /sdk/patch.zip is not registered here, so a caller that needs a
	 * successful download must add it.
	 */
	private LocalServer serverOffering(byte[] dex) throws Exception {
		LocalServer server = new LocalServer();
		server.files.put("/check", ("ret=0\npatchUrl=" + server.url("/sdk/patch.zip") + "\npatchMD5=" + md5(dex)
				+ "\npatchSdkVersion=3011\npatchBuilderNum=40\nnetType=7\npatchSize=99\n").getBytes("UTF-8"));
		System.setProperty("tmselfupdate.patch.server", server.url("/check"));
		return server;
	}

	@Test
	public void theCheckDownloadsUnzipsAndLoadsANewerPatchOncePerTenMinutesAndABlacklistedOneNever() throws Exception {
		byte[] dex = "dex\n035 newer patch".getBytes("UTF-8");
		LocalServer server = serverOffering(dex);
		server.files.put("/sdk/patch.zip", zip("patch.dex", dex));
		try {
			TMSelfUpdateManager.getInstance().init(context, "1001", "ANDROIDWX.YYB.GAME", "gf", null);
			LocalServer.await(new Callable<Boolean>() {
				public Boolean call() {
					return PatchManager.getInstance().mPatchInfo != null;
				}
			});
			PatchManager manager = PatchManager.getInstance();
			File patch = new File(manager.getPatchFilePath());
			assertEquals(md5(dex), DownloadFileUtil.getFileMd5(patch.getPath()));
			assertTrue(ReportUtil.events().contains("downloadPatchSuccess true [3011-40]"));
			assertFalse(new File(new File(context.getFilesDir(), "tmassistant/patch_download_client"), "patch.zip").exists());
			// Two hits: the check and the zip download.
			assertEquals(2, server.hits.get());

			assertNotNull(getInBackground());
			// Gives any background check started by getPatchInfo time to reach the server before
			// the hits are counted again.
			Thread.sleep(200);
			assertEquals("no second check within ten minutes", 2, server.hits.get());

			// After the rollback the test expects 3010-33 in the exception list and the patch file
			// deleted.
			manager.markPatchRolledBack(manager.mPatchInfo);
			assertTrue(manager.getExceptionVersions().contains("3010-33"));
			assertFalse(patch.exists());
			// Blacklists the offered 3011-40 as well. Zeroing the last success time lifts the
			// ten-minute limit, so the next call checks again.
			SettingStore.getInstance().putString("key_exception_hot_sdk_versions", "3010-33|3011-40");
			context.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE).edit().putLong("key_last_request_patch_success_time", 0).commit();
			// No patch file remains, so getPatchInfo returns null while the new check runs in the
			// background.
			assertNull(getInBackground());
			LocalServer.await(new Callable<Boolean>() {
				public Boolean call() {
					return ReportUtil.events().contains("giveupPatchDownloadForException true [3011-40]");
				}
			});
			// The third hit is only the check; the blacklisted zip is never requested.
			assertEquals(3, server.hits.get());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aRefusedPatchDownloadIsReportedAndLeavesNoPatch() throws Exception {
		// No /sdk/patch.zip is registered, so the download gets a 404, which appears in the
		// expected event.
		LocalServer server = serverOffering("dex".getBytes("UTF-8"));
		try {
			assertNull(getInBackground());
			LocalServer.await(new Callable<Boolean>() {
				public Boolean call() {
					return ReportUtil.events().contains("downloadPatchFailed true [3011-40, 404]");
				}
			});
			assertFalse(new File(PatchManager.getInstance().getPatchFilePath()).exists());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aRollbackAnswerDeletesTheLoadedPatchAndStartsAgainWithout() throws Exception {
		final File dex = writePatch(null);
		LocalServer server = new LocalServer();
		// A ret=1 answer is the rollback case this test drives.
		server.files.put("/check", "ret=1\n".getBytes("UTF-8"));
		System.setProperty("tmselfupdate.patch.server", server.url("/check"));
		try {
			TMSelfUpdateManager.getInstance().init(context, "1001", "ANDROIDWX.YYB.GAME", "gf", null);
			// All three conditions must hold together: the existing patch first loads, and then
			// the rollback deletes the file and clears mPatchInfo.
			LocalServer.await(new Callable<Boolean>() {
				public Boolean call() {
					return ReportUtil.events().contains("loadPatchSuccess true [3010-33]") && !dex.exists()
							&& PatchManager.getInstance().mPatchInfo == null;
				}
			});
			assertTrue(ReportUtil.events().contains("revertPatchSuccess true [null]"));
		} finally {
			server.stop();
		}
	}

	/**
	 * Runs getPatchInfo on a separate thread and waits up to ten seconds. It returns null if the
	 * worker returned null or has not finished by then.
	 */
	private PatchInfo getInBackground() throws Exception {
		// A one-element array lets the anonymous Runnable hand back its result; join makes the
		// write visible to this thread.
		final PatchInfo[] result = new PatchInfo[1];
		Thread worker = new Thread(new Runnable() {
			public void run() {
				result[0] = PatchManager.getInstance().getPatchInfo(context);
			}
		});
		worker.start();
		worker.join(10000);
		return result[0];
	}
}
