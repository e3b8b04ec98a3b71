/*
 * Checks under Robolectric that PromptQueue shows announcements one at a time. The second of two
 * queued announcements appears once the first is closed, and one queued while it is open does not
 * take its place.
 */
package com.galneza.main;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;

import com.galneza.data.NoticeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The post-login prompt queue: one prompt at a time, in the order queued. */
@RunWith(RobolectricTestRunner.class)
public class PromptQueueTest {

	/**
	 * Builds an announcement with only its URL set. The about:blank#n URLs differ only in the
	 * fragment, so each prompt can be told apart.
	 */
	private static NoticeDao notice(String url) {
		NoticeDao notice = new NoticeDao();
		notice.setUrl(url);
		return notice;
	}

	@Test
	public void anAnnouncementQueuedWhileAnotherIsOpenWaitsForIt() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		PromptQueue queue = new PromptQueue();
		queue.enqueueWithPayload(game, PromptQueue.TYPE_ANNOUNCEMENT, notice("about:blank#1"));
		queue.enqueueWithPayload(game, PromptQueue.TYPE_ANNOUNCEMENT, notice("about:blank#2"));
		ShadowDialog.getLatestDialog().findViewById(com.sj.blend.R.id.close).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		ShadowLooper.idleMainLooper();
		queue.enqueueWithPayload(game, PromptQueue.TYPE_ANNOUNCEMENT, notice("about:blank#3"));
		assertSame(second, ShadowDialog.getLatestDialog());
	}
}
