/*
 * Runs queue work on the main looper, whatever thread sent the message. MSG_PROCESS_NEXT advances
 * the queue, while a message carrying a PromptItem is shown directly without the showing check.
 */
package com.galneza.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PromptHandler extends Handler {
    final PromptQueue queue;

    PromptHandler(PromptQueue queue, Looper looper) {
        super(looper);
        this.queue = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == PromptQueue.MSG_PROCESS_NEXT) {
            queue.processNext();
        } else if (msg.obj instanceof PromptItem) {
            queue.dispatchItem((PromptItem) msg.obj);
        }
    }

}
