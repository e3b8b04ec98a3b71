/*
 * Runnable that hands one StatSession to StatDispatcher's access$3400 when it is run.
 */
package com.tencent.wxop.stat;

class StatTask implements Runnable {
    final StatDispatcher owner;
    final StatSession session;

    StatTask(StatDispatcher statDispatcher, StatSession statSession) {
        this.owner = statDispatcher;
        this.session = statSession;
    }

    public void run() {
        StatDispatcher.access$3400(this.owner, this.session);
    }
}
