/*
 * Runnable that hands an event list, a count and an upload flag to StatDispatcher's access$3500,
 * then optionally empties that same list.
 */
package com.tencent.wxop.stat;

import java.util.List;

class EventFlushTask implements Runnable {
    final StatDispatcher owner;
    final List events;
    final int count;
    final boolean upload;
    final boolean clearAfter;

    EventFlushTask(StatDispatcher statDispatcher, List events, int count, boolean upload, boolean clearAfter) {
        this.owner = statDispatcher;
        this.events = events;
        this.count = count;
        this.upload = upload;
        this.clearAfter = clearAfter;
    }

    public void run() {
        StatDispatcher.access$3500(this.owner, this.events, this.count, this.upload);
        // Clearing runs only after the dispatcher call returns without throwing, and it empties
        // the list object the caller passed in.
        if (this.clearAfter) {
            this.events.clear();
        }
    }
}
