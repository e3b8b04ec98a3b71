/*
 * Checks under Robolectric that DialogQueue shows its queued dialogs one at a time against a plain
 * activity. A second text prompt waits until the first is closed, and a third queued while the
 * second is open does not replace it. A fresh queue skips a notice that has nothing to show, so
 * the text queued after it appears instead.
 */
package com.dordavex.blend.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dordavex.blend.api.dao.Notice;
import com.dordavex.blend.utils.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The post-login dialog queue: one dialog at a time, in the order queued. */
@RunWith(RobolectricTestRunner.class)
public class DialogQueueTest {

	@Test
	public void aPromptQueuedWhileAnotherIsOpenWaitsAndANoticeWithoutAPageIsPassedOver() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		EventTracker.getInstance(game);
		DialogQueue queue = new DialogQueue();
		queue.enqueueData(game, DialogQueue.TYPE_TEXT, "第一条");
		queue.enqueueData(game, DialogQueue.TYPE_TEXT, "第二条");
		// Closing the first dialog with its cancel button is what lets the queued second dialog
		// show.
		ShadowDialog.getLatestDialog().findViewById(com.sj.blend.R.id.btn_cancel).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		ShadowLooper.idleMainLooper();
		queue.enqueueData(game, DialogQueue.TYPE_TEXT, "第三条");
		assertSame(second, ShadowDialog.getLatestDialog());

		DialogQueue fresh = new DialogQueue();
		fresh.enqueueData(game, DialogQueue.TYPE_NOTICE, new Notice());
		fresh.enqueueData(game, DialogQueue.TYPE_TEXT, "第四条");
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(com.sj.blend.R.id.usertip)).getText().toString().contains("第四条"));
	}
}
