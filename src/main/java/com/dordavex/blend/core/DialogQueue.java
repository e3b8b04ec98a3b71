/*
 * Shows prompts one at a time. Callers add tasks at the tail together with an Activity, and
 * showNext removes the head only when no prompt is showing. dispatch chooses the dialog by type
 * code. Each dialog sets showing to true before it opens, and its listeners clear the flag and
 * call showNext again. Every dialog is built on the Activity passed most recently.
 */
package com.dordavex.blend.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dordavex.blend.api.dao.Notice;
import com.dordavex.blend.utils.EventTracker;
import com.dordavex.blend.wight.IdentifyDialog;
import com.dordavex.blend.wight.VisitorDialog;
import com.dordavex.blend.wight.WebDialog;

import java.util.LinkedList;

class DialogQueue {

    /**
     * dispatch ignores any other type code, so such a task is removed without showing anything.
     */
    static final int TYPE_TEXT = 1;
    static final int TYPE_NOTICE = 2;
    static final int TYPE_IDENTIFY = 3;
    /**
     * The message code that DialogHandler turns into a showNext call.
     */
    static final int MSG_NEXT = 492001;
    Activity activity;
    /**
     * The handler is bound to the main looper, so the dialogs it triggers are created on the UI
     * thread.
     */
    Handler handler = new DialogHandler(this, Looper.getMainLooper());
    LinkedList<DialogTask> queue = new LinkedList<DialogTask>();
    /**
     * While true, showNext and scheduleNext leave the queue untouched. This keeps at most one
     * queued prompt on screen.
     */
    boolean showing = false;

    /**
     * Posts MSG_NEXT only when tasks are waiting and nothing is showing.
     */
    private void scheduleNext(int delayMillis) {
        if (queue.size() > 0 && !showing) {
            handler.sendEmptyMessageAtTime(MSG_NEXT, delayMillis);
        }
    }

    void dispatch(DialogTask task) {
        switch (task.type) {
            case TYPE_TEXT:
                showTextDialog(task.data);
                break;
            case TYPE_NOTICE:
                showAnnouncement(task.data);
                break;
            case TYPE_IDENTIFY:
                showIdentifyDialog(task.data);
                break;
        }
    }

    /**
     * If the notice has an empty URL, the flag is set and then cleared and the next task is tried
     * at once. For example, queue [notice without URL, text] shows the text prompt directly.
     */
    private void showAnnouncement(Object data) {
        if (data instanceof Notice) {
            showing = true;
            Notice notice = (Notice) data;
            if (TextUtils.isEmpty(notice.getUrl())) {
                showing = false;
                showNext();
            } else {
                WebDialog announcement = new WebDialog(activity, notice.getUrl(), "公告", new AnnouncementListener(this));
                announcement.setOnDismissListener(new AnnouncementDismissListener(this));
                announcement.setCancelable(false);
                announcement.show();
                EventTracker.peekInstance().trackEvent("dialog_announcement_display");
            }
        }
    }

    /**
     * Every enqueue method and every closing listener calls this guard, so a task waits in the
     * queue until the current prompt is closed.
     */
    final void showNext() {
        if (queue.size() > 0 && !showing) {
            dispatch(queue.removeFirst());
        }
    }

    private void showTextDialog(Object data) {
        if (data instanceof String) {
            showing = true;
            String text = (String) data;
            VisitorDialog visitorDialog = new VisitorDialog(activity, text, new BindingDialogListener(this));
            visitorDialog.setOnDismissListener(new BindingDismissListener(this));
            visitorDialog.setCancelable(false);
            visitorDialog.show();
            EventTracker.peekInstance().trackEvent("dialog_announcement_display");
        }
    }

    /**
     * The boxed Integer data is unboxed into the mode that IdentifyDialog is built with.
     */
    private void showIdentifyDialog(Object data) {
        if (data instanceof Integer) {
            showing = true;
            int mode = (Integer) data;
            IdentifyDialog identifyDialog = new IdentifyDialog(activity, mode);
            identifyDialog.setListener(new TimedDialogListener(this));
            identifyDialog.setOnDismissListener(new TimedDismissListener(this));
            identifyDialog.setCancelable(false);
            identifyDialog.show();
        }
    }

    /**
     * Clears the activity, the pending tasks and the handler.
     */
    public void release() {
        activity = null;
        queue.clear();
        handler = null;
    }

    /**
     * Tasks added here have no data, and every show method checks the data's type before opening a
     * dialog.
     */
    void enqueue(Activity activity, int dialogType) {
        this.activity = activity;
        DialogTask task = new DialogTask();
        task.type = dialogType;
        queue.addLast(task);
        showNext();
    }

    void enqueueData(Activity activity, int dialogType, Object data) {
        this.activity = activity;
        DialogTask task = new DialogTask();
        task.type = dialogType;
        task.data = data;
        queue.addLast(task);
        showNext();
    }

    /**
     * The delay is only stored on the task. This method shows or queues the task exactly as
     * enqueueData does.
     */
    public void enqueueDataCount(Activity activity, int dialogType, Object data, int delay) {
        this.activity = activity;
        DialogTask task = new DialogTask();
        task.type = dialogType;
        task.data = data;
        task.delay = delay;
        queue.addLast(task);
        showNext();
    }
}
