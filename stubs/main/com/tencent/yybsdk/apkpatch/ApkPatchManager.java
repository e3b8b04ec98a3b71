// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it): the
// manager that runs merges. Each started merge is an ApkPatchTask run on the manager's thread, one
// at a time; pause stops the merge of that task id (its progress is kept for the next start).
package com.tencent.yybsdk.apkpatch;

import com.tencent.yybsdk.apkpatch.storage.progress.ProgressManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ApkPatchManager {

    private static final ApkPatchManager INSTANCE = new ApkPatchManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ProgressManager progressManager = new ProgressManager();
    private final Map<String, ApkPatchTask> running = new ConcurrentHashMap<String, ApkPatchTask>();

    public static ApkPatchManager getInstance() {
        return INSTANCE;
    }

    /** The merge's final status: 7 done, 8 failed, 4 paused, 6 canceled. */
    public Future<Integer> startPatch(PatchTask task, PatchStatusCallback callback) {
        final ApkPatchTask merge = new ApkPatchTask(task, callback, progressManager);
        running.put(task.taskId, merge);
        return executor.submit(new java.util.concurrent.Callable<Integer>() {
            public Integer call() {
                try {
                    return (Integer) merge.call();
                } finally {
                    running.remove(merge.task.taskId, merge);
                }
            }
        });
    }

    public void pausePatch(String taskId) {
        ApkPatchTask merge = running.get(taskId);
        if (merge != null) {
            merge.pause();
        }
    }
}
