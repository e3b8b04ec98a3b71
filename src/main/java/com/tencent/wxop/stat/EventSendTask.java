/*
 * Runnable that passes an event list and a flag to StatDispatcher's access$3600, then, when
 * clearAfter is set, empties the caller's list once that call returns without throwing.
 */
package com.tencent.wxop.stat;

import java.util.List;

class EventSendTask implements Runnable {
    final StatDispatcher owner;
    final List events;
    final boolean flag;
    final boolean clearAfter;

    EventSendTask(StatDispatcher statDispatcher, List events, boolean flag, boolean clearAfter) {
        this.owner = statDispatcher;
        this.events = events;
        this.flag = flag;
        this.clearAfter = clearAfter;
    }

    public void run() {
        StatDispatcher.access$3600(this.owner, this.events, this.flag);
        if (this.clearAfter) {
            this.events.clear();
        }
    }
}
