/*
 * Runs on the looper it is given and forwards work to the DialogQueue. MSG_NEXT asks the queue for
 * its next task.
 */
package com.dordavex.blend.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DialogHandler extends Handler {

    final DialogQueue queue;

    DialogHandler(DialogQueue queue, Looper looper) {
        super(looper);
        this.queue = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == DialogQueue.MSG_NEXT) {
            queue.showNext();
            return;
        }
        // A DialogTask sent as the message object is dispatched at once, skipping both the queue
        // and the showing check.
        if (msg.obj instanceof DialogTask) {
            DialogTask task = (DialogTask) msg.obj;
            queue.dispatch(task);
        }
    }
}
