/*
 * Timer task that does no UI work itself; it only sends a what-100 message to the view's handler,
 * which does the collapse on the handler's own thread.
 */
package com.dordavex.blend.module.point;

import android.os.Message;

import java.util.TimerTask;

class StatusPollTask extends TimerTask {
    final FloatView floatView;

    StatusPollTask(FloatView view) {
        super();
        this.floatView = view;
    }

    @Override  // java.util.TimerTask
    public void run() {
        Message message = this.floatView.handler.obtainMessage();
        message.what = 100;
        this.floatView.handler.sendMessage(message);
    }
}
