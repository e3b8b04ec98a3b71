/*
 * Checks that ApkPatchTask turns an old APK plus a gzipped patch into the new APK byte for byte,
 * for algorithm codes 32 and 64. apks() builds the two zips, patch() has ApkPatchBuilder write the
 * patch, and task() wraps it in a PatchInputStream that can pause the running merge after a set
 * byte count. Each test runs the merge either through ApkPatchManager's future or by calling
 * execute() directly. It then checks the final status, the statuses the callback heard, the saved
 * progress or record, and that no temporary files are left behind.
 */
package com.tencent.yybsdk.apkpatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.yybsdk.apkpatch.report.PatchRecordManager;
import com.tencent.yybsdk.apkpatch.storage.progress.ProgressManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApkPatchTaskTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** The caller's status listener: it writes down every status it hears. */
	static class Statuses implements PatchStatusCallback {
		/**
		 * Synchronized because the callback can fire on a thread other than the test's own, as
		 * when the merge runs through ApkPatchManager's future.
		 */
		final List<Integer> seen = Collections.synchronizedList(new ArrayList<Integer>());

		public void onStatusChanged(PatchTask task, int status, int errCode, String errMsg) {
			seen.add(status);
		}

		/**
		 * Polls up to 500 times 10 ms, about 5 s, until the last status heard equals the one
		 * wanted, then asserts it so a timeout reports the actual last status; if nothing was
		 * heard at all, the get throws instead.
		 */
		void awaitLast(int status) throws InterruptedException {
			for (int i = 0; i < 500 && (seen.isEmpty() || seen.get(seen.size() - 1) != status); i++) {
				Thread.sleep(10);
			}
			assertEquals(status, (int) seen.get(seen.size() - 1));
		}
	}

	/**
	 * Characters run from '!' plus 0 to '!' plus 89, that is 33 to 122, all printable, so each
	 * entry is text of exactly length characters.
	 */
	private static String noise(Random random, int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append((char) ('!' + random.nextInt(90)));
		}
		return sb.toString();
	}

	private byte[] oldApk;
	private byte[] newApk;

	private void apks() throws Exception {
		// A fixed seed makes both APKs identical on every run, and LinkedHashMap keeps the order
		// in which entries go into the zip.
		Random random = new Random(7);
		Map<String, String> old = new LinkedHashMap<String, String>();
		Map<String, String> neu = new LinkedHashMap<String, String>();
		old.put("AndroidManifest.xml", "<manifest versionCode=1/>");
		neu.put("AndroidManifest.xml", "<manifest versionCode=2/>");
		// An empty entry whose name ends in a slash, so the new APK holds 12 entries against the
		// old one's 10.
		neu.put("assets/", "");
		for (int i = 0; i < 8; i++) {
			String same = noise(random, 20000);
			old.put("res/raw/same" + i, same);
			neu.put("res/raw/same" + i, same);
		}
		String dex = noise(random, 30000);
		old.put("classes.dex", dex);
		// Keeps the first 25000 characters and appends 7000 new ones, so the dex differs only in
		// its tail and grows to 32000 characters.
		neu.put("classes.dex", dex.substring(0, 25000) + noise(random, 7000));
		neu.put("assets/new.txt", noise(random, 12000));
		oldApk = ApkPatchBuilder.zip(old);
		newApk = ApkPatchBuilder.zip(neu);
	}

	/**
	 * old.apk is written only once per test folder, and every task reads the same patch file and
	 * writes the same new.apk. The one-element array lets the stream be built before the
	 * ApkPatchTask exists; the test fills it in afterwards. Once more than pauseAfter bytes have
	 * come through this three-argument read, every later read calls pause() again. A read of -1
	 * adds nothing to the count.
	 */
	private PatchTask task(int algorithm, File patch, final ApkPatchTask[] pauseHere, final long pauseAfter) throws IOException {
		File old = new File(dir.getRoot(), "old.apk");
		if (!old.exists()) {
			Files.write(old.toPath(), oldApk);
		}
		PatchInputStream in = new PatchInputStream(patch.getPath(), 0) {
			long read;

			public int read(byte[] b, int off, int len) throws IOException {
				int n = super.read(b, off, len);
				read += Math.max(n, 0);
				if (pauseHere != null && pauseHere[0] != null && read > pauseAfter) {
					pauseHere[0].pause();
				}
				return n;
			}
		};
		return new PatchTask("t" + algorithm, old.getPath(), new File(dir.getRoot(), "new.apk").getPath(), algorithm, in);
	}

	private File patch(int algorithm) throws Exception {
		// newFile fails if the name already exists, so each test may build the patch for a given
		// algorithm only once.
		File patch = dir.newFile("patch" + algorithm + ".gz");
		ApkPatchBuilder.writePatch(oldApk, newApk, algorithm, patch);
		return patch;
	}

	@Test
	public void entryCopyModeMergesTheNewApkAndReportsItsStatuses() throws Exception {
		apks();
		PatchTask task = task(32, patch(32), null, 0);
		Statuses statuses = new Statuses();
		// The future yields the final status; the tests expect 7 on success, 4 after a pause and 8
		// on failure.
		assertEquals(7, (int) ApkPatchManager.getInstance().startPatch(task, statuses).get(30, TimeUnit.SECONDS));
		// The future may finish before the last callback is recorded, so the test waits for 7 to
		// arrive instead of reading seen at once.
		statuses.awaitLast(7);
		assertEquals(2, (int) statuses.seen.get(0));
		assertArrayEquals(newApk, Files.readAllBytes(new File(task.newApkPath).toPath()));
		assertEquals(0, PatchRecordManager.getInstance().getSavedRecord(task.recordKey).resultCode);
		assertFalse(new File(task.newApkPath + ".merging").exists());
	}

	@Test
	public void aPausedEntryCopyMergeResumesWhereItStopped() throws Exception {
		apks();
		File patch = patch(32);
		ApkPatchTask[] running = new ApkPatchTask[1];
		Statuses statuses = new Statuses();
		// Pauses once 20000 bytes have been read, which is early enough that the merge stops
		// partway through.
		ApkPatchTask first = new ApkPatchTask(task(32, patch, running, 20000), statuses, new ProgressManager());
		running[0] = first;
		assertEquals(4, (int) first.execute());
		assertTrue(statuses.seen.contains(3));
		PatchProgress saved = new ProgressManager().loadProgress(first.task);
		// The saved progress must show more than one entry done but fewer than the 12 of the new
		// APK, which proves the pause landed mid-merge.
		assertTrue(saved.successEntryCount > 1 && saved.successEntryCount < 12);

		// Same patch and paths with no pause; the test expects the second run to pick up the saved
		// progress and to mark that with resumeFlag 1.
		ApkPatchTask second = new ApkPatchTask(task(32, patch, null, 0), statuses, new ProgressManager());
		assertEquals(7, (int) second.execute());
		assertEquals(1, second.taskRecord.resumeFlag);
		assertArrayEquals(newApk, Files.readAllBytes(new File(second.task.newApkPath).toPath()));
	}

	@Test
	public void bsdiffModeInflatesPatchesAndDeflatesIntoTheNewApk() throws Exception {
		apks();
		PatchTask task = task(64, patch(64), null, 0);
		Statuses statuses = new Statuses();
		assertEquals(7, (int) ApkPatchManager.getInstance().startPatch(task, statuses).get(30, TimeUnit.SECONDS));
		assertArrayEquals(newApk, Files.readAllBytes(new File(task.newApkPath).toPath()));
		assertFalse(new File(task.newApkPath + ".oldentry").exists());
	}

	@Test
	public void aPausedBsdiffMergeResumesFromItsStage() throws Exception {
		apks();
		File patch = patch(64);
		ApkPatchTask[] running = new ApkPatchTask[1];
		// The smaller threshold of 8000 bytes stops the bsdiff merge while its saved stage is
		// still 1.
		ApkPatchTask first = new ApkPatchTask(task(64, patch, running, 8000), new Statuses(), new ProgressManager());
		running[0] = first;
		assertEquals(4, (int) first.execute());
		assertEquals(1, new ProgressManager().loadProgress(first.task).stage);

		ApkPatchTask second = new ApkPatchTask(task(64, patch, null, 0), new Statuses(), new ProgressManager());
		assertEquals(7, (int) second.execute());
		assertEquals(1, second.taskRecord.resumeFlag);
		assertArrayEquals(newApk, Files.readAllBytes(new File(second.task.newApkPath).toPath()));
	}

	@Test
	public void aPatchOfFewerThanFourEntriesMerges() throws Exception {
		// Only two entries, and just the manifest changes, so the patch describes fewer than four
		// entries in all.
		Map<String, String> old = new LinkedHashMap<String, String>();
		old.put("AndroidManifest.xml", "<manifest versionCode=1/>");
		old.put("classes.dex", "dex 035 old");
		Map<String, String> neu = new LinkedHashMap<String, String>(old);
		neu.put("AndroidManifest.xml", "<manifest versionCode=2/>");
		oldApk = ApkPatchBuilder.zip(old);
		newApk = ApkPatchBuilder.zip(neu);
		PatchTask task = task(32, patch(32), null, 0);
		assertEquals(7, (int) new ApkPatchTask(task, new Statuses(), new ProgressManager()).execute());
		assertArrayEquals(newApk, Files.readAllBytes(new File(task.newApkPath).toPath()));
	}

	@Test
	public void aPatchWithAWrongSignatureFails() throws Exception {
		apks();
		File patch = dir.newFile("bad.gz");
		java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(new java.io.FileOutputStream(patch));
		// A hand-made 28-byte patch body that the test expects to be rejected with status 8 and
		// errCode -6, leaving no new APK behind.
		gz.write(new byte[] {0x12, 0x34, 2, 32, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
		gz.close();
		PatchTask task = task(32, patch, null, 0);
		ApkPatchTask merge = new ApkPatchTask(task, new Statuses(), new ProgressManager());
		assertEquals(8, (int) merge.execute());
		assertEquals(-6, merge.errCode);
		assertFalse(new File(task.newApkPath).exists());
	}
}
