// Stand-in for the YSDK vendor SDK (no registry serves it): its worker thread and the main thread.
package com.tencent.ysdk.libware.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadManager {
    private static ThreadManager instance;
    private final Handler worker;
    private final Handler main = new Handler(Looper.getMainLooper());

    private ThreadManager() {
        HandlerThread thread = new HandlerThread("ysdk-worker");
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    /** Runs the task on the SDK's worker thread. */
    public void post(Runnable task) {
        worker.post(task);
    }

    public void runOnUiThread(Runnable task) {
        main.post(task);
    }
}
