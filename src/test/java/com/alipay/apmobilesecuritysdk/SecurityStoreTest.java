/*
 * Runs under Robolectric so that Context and SharedPreferences work on the JVM. The first test
 * expects values written through a.a to read back unchanged while the raw stored text differs, and
 * a missing name to read as null. The second expects tasks given to b.a() to run in submission
 * order.
 */
package com.alipay.apmobilesecuritysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.f.a;
import com.alipay.apmobilesecuritysdk.g.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityStoreTest {

	@Test
	public void valuesAreStoredEncryptedAndReadBack() {
		Context context = RuntimeEnvironment.getApplication();
		a.a(context, "vkey_group", "token", "tk-42");
		assertEquals("tk-42", a.a(context, "vkey_group", "token"));
		assertNotEquals("tk-42", context.getSharedPreferences("vkey_group", Context.MODE_PRIVATE).getString("token", ""));
		assertNull(a.a(context, "vkey_group", "other"));

		a.a("wxcasxx_v3", "apdid", "A1");
		a.a("wxcasxx_v3", "tid", "T2");
		assertEquals("A1", a.a("wxcasxx_v3", "apdid"));
		assertEquals("T2", a.a("wxcasxx_v3", "tid"));
		// Expects a system property named after the group to exist and not to contain the plain
		// value.
		assertFalse(System.getProperty("wxcasxx_v3").contains("A1"));
		assertNull(a.a("wxcasxx_v3", "missing"));
	}

	@Test
	public void theQueueDrainsInOrderSkipsNullsAndRestartsAfterAFailingTask() throws Exception {
		final List<String> ran = Collections.synchronizedList(new ArrayList<String>());
		final CountDownLatch done = new CountDownLatch(1);
		b queue = b.a();
		queue.a(new Runnable() {
			public void run() {
				ran.add("one");
			}
		});
		// A null task is submitted between real ones; the final list shows that it adds no entry.
		queue.a(null);
		queue.a(new Runnable() {
			public void run() {
				ran.add("two");
				// Throwing here checks that a failing task does not stop the queue: "three" must
				// still follow "two".
				throw new IllegalStateException("task failed");
			}
		});
		queue.a(new Runnable() {
			public void run() {
				ran.add("three");
				done.countDown();
			}
		});
		// Only the last task counts the latch down, so waiting up to 5 seconds covers all three
		// tasks.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(java.util.Arrays.asList("one", "two", "three"), ran);
	}
}
