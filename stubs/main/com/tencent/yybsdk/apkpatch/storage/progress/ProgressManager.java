// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the saved progress of merges, a properties file beside each new apk.
package com.tencent.yybsdk.apkpatch.storage.progress;

import com.tencent.yybsdk.apkpatch.PatchProgress;
import com.tencent.yybsdk.apkpatch.PatchTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ProgressManager {

    private static File file(String newApkPath) {
        return new File(newApkPath + ".progress");
    }

    public PatchProgress loadProgress(PatchTask task) {
        File f = file(task.newApkPath);
        if (!f.isFile()) {
            return null;
        }
        Properties p = new Properties();
        try {
            InputStream in = new FileInputStream(f);
            try {
                p.load(in);
            } finally {
                in.close();
            }
            if (!task.oldApkPath.equals(p.getProperty("old")) || !task.patchInputStream.getPatchPath().equals(p.getProperty("patch"))) {
                return null;
            }
            PatchProgress r = new PatchProgress(task.oldApkPath, task.patchInputStream.getPatchPath(), task.newApkPath,
                    Integer.parseInt(p.getProperty("algorithm")));
            r.status = Integer.parseInt(p.getProperty("status"));
            r.successEntryCount = Integer.parseInt(p.getProperty("successEntryCount"));
            r.successFilePosition = Long.parseLong(p.getProperty("successFilePosition"));
            r.stage = Integer.parseInt(p.getProperty("stage"));
            r.assembledCount = Integer.parseInt(p.getProperty("assembledCount"));
            r.bspatchOldPosition = Long.parseLong(p.getProperty("bspatchOldPosition"));
            r.bspatchNewPosition = Long.parseLong(p.getProperty("bspatchNewPosition"));
            r.bspatchDiffPosition = Long.parseLong(p.getProperty("bspatchDiffPosition"));
            r.deflatedCount = Integer.parseInt(p.getProperty("deflatedCount"));
            return r;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean saveProgress(PatchProgress r) {
        Properties p = new Properties();
        p.setProperty("old", r.oldApkPath);
        p.setProperty("patch", r.patchPath);
        p.setProperty("algorithm", String.valueOf(r.algorithm));
        p.setProperty("status", String.valueOf(r.status));
        p.setProperty("successEntryCount", String.valueOf(r.successEntryCount));
        p.setProperty("successFilePosition", String.valueOf(r.successFilePosition));
        p.setProperty("stage", String.valueOf(r.stage));
        p.setProperty("assembledCount", String.valueOf(r.assembledCount));
        p.setProperty("bspatchOldPosition", String.valueOf(r.bspatchOldPosition));
        p.setProperty("bspatchNewPosition", String.valueOf(r.bspatchNewPosition));
        p.setProperty("bspatchDiffPosition", String.valueOf(r.bspatchDiffPosition));
        p.setProperty("deflatedCount", String.valueOf(r.deflatedCount));
        try {
            OutputStream out = new FileOutputStream(file(r.newApkPath));
            try {
                p.store(out, null);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void clearProgress(PatchTask task) {
        file(task.newApkPath).delete();
    }
}
