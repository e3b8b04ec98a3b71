// Stand-in for the MTA stats SDK (Tencent, no registry serves it): the stats dispatcher. It runs
// the stat tasks one after the other on its own thread, keeps recorded sessions and stored events
// in memory and "uploads" them into a sent list (no stats server stands behind it).
package com.tencent.wxop.stat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatDispatcher {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    final List<StatSession> sessions = new ArrayList<StatSession>();
    final List<Object> stored = new ArrayList<Object>();
    final List<Object> sent = new ArrayList<Object>();

    public void trackSession(StatSession session) {
        worker.execute(new StatTask(this, session));
    }

    /** Stores the first count events (all when count is 0 or less), and uploads them with upload. */
    public void flushEvents(List events, int count, boolean upload, boolean clearAfter) {
        worker.execute(new EventFlushTask(this, events, count, upload, clearAfter));
    }

    /** Sends the events (the flag is passed through as the tasks carry it). */
    public void sendEvents(List events, boolean flag, boolean clearAfter) {
        worker.execute(new EventSendTask(this, events, flag, clearAfter));
    }

    /** Runs a piece of work after every task posted so far. */
    public void post(Runnable work) {
        worker.execute(work);
    }

    public synchronized List<StatSession> getSessions() {
        return new ArrayList<StatSession>(sessions);
    }

    public synchronized List<Object> getStored() {
        return new ArrayList<Object>(stored);
    }

    public synchronized List<Object> getSent() {
        return new ArrayList<Object>(sent);
    }

    static void access$3400(StatDispatcher owner, StatSession session) {
        synchronized (owner) {
            owner.sessions.add(session);
        }
    }

    static void access$3500(StatDispatcher owner, List events, int count, boolean upload) {
        int n = count <= 0 ? events.size() : Math.min(count, events.size());
        synchronized (owner) {
            List<Object> batch = new ArrayList<Object>(events.subList(0, n));
            if (upload) {
                owner.sent.addAll(batch);
            } else {
                owner.stored.addAll(batch);
            }
        }
    }

    static void access$3600(StatDispatcher owner, List events, boolean flag) {
        synchronized (owner) {
            owner.sent.addAll(events);
        }
    }
}
