// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the worker thread of a mode-64 merge (one, so tasks finish in order) with the count of tasks
// still awaited.
package com.tencent.yybsdk.apkpatch.assemble;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class AssembleExecutor {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int count;

    public AssembleExecutor(int count) {
        this.count = count;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public synchronized void countDown() {
        count--;
        notifyAll();
    }

    public synchronized void resetCount(int count) {
        this.count = count;
    }

    public synchronized void awaitAll() throws InterruptedException {
        while (count > 0 && !executor.isShutdown()) {
            wait();
        }
    }

    /** False when the time ran out first. */
    public synchronized boolean awaitTimeout(long time, TimeUnit unit) throws InterruptedException {
        long end = System.currentTimeMillis() + unit.toMillis(time);
        while (count > 0 && !executor.isShutdown()) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    /** Stops the worker and waits for it to end its task. */
    public void awaitStop() {
        shutdown();
        try {
            executor.awaitTermination(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void shutdown() {
        executor.shutdownNow();
        synchronized (this) {
            notifyAll();
        }
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }
}
