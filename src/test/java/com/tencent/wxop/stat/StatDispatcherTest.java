/*
 * Drives a StatDispatcher with one session and three event batches, then checks what it recorded
 * as stored or sent, and which caller lists it emptied.
 */
package com.tencent.wxop.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class StatDispatcherTest {

	/**
	 * Posts a marker task and waits up to five seconds for it. This relies on posted work running
	 * in order, so all earlier tasks have finished when the latch opens.
	 */
	private static void await(StatDispatcher dispatcher) throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		dispatcher.post(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void sessionsAreRecordedAndEventsStoredFlushedAndSent() throws Exception {
		StatDispatcher dispatcher = new StatDispatcher();
		StatSession session = new StatSession("s1", 1L);
		dispatcher.trackSession(session);
		List<Object> kept = new ArrayList<Object>(Arrays.asList("e1", "e2", "e3"));
		// Expected to store only the first two events and leave the caller's list untouched, while
		// the true flags on the next calls move events to sent and empty their lists.
		dispatcher.flushEvents(kept, 2, false, false);
		List<Object> uploaded = new ArrayList<Object>(Arrays.asList("e4"));
		dispatcher.flushEvents(uploaded, 0, true, true);
		List<Object> sent = new ArrayList<Object>(Arrays.asList("e5", "e6"));
		dispatcher.sendEvents(sent, false, true);
		await(dispatcher);

		assertEquals(Arrays.asList(session), dispatcher.getSessions());
		assertEquals(Arrays.asList("e1", "e2"), dispatcher.getStored());
		assertEquals(Arrays.asList("e4", "e5", "e6"), dispatcher.getSent());
		assertEquals("events kept without clearAfter", 3, kept.size());
		assertTrue(uploaded.isEmpty());
		assertTrue(sent.isEmpty());
	}
}
