// Stand-in for the Alipay security SDK (vendor SDK, no registry serves it): its task queue. Tasks
// added with a(Runnable) are drained in order by the SDK's own runner g.c on one thread; the
// runner ends through access$3200, and the next task starts a new runner.
package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;
import java.util.List;

public class b {

    private static final b INSTANCE = new b();
    final List c = java.util.Collections.synchronizedList(new LinkedList());
    private boolean running;

    public static b a() {
        return INSTANCE;
    }

    public synchronized void a(Runnable task) {
        c.add(task);
        if (!running) {
            running = true;
            new Thread(new c(this)).start();
        }
    }

    static void access$3200(b queue) {
        synchronized (queue) {
            queue.running = false;
            if (!queue.c.isEmpty()) {
                queue.running = true;
                new Thread(new c(queue)).start();
            }
        }
    }
}
