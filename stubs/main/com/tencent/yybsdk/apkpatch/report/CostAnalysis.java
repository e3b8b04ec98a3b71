// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the times of a merge's stages and steps.
package com.tencent.yybsdk.apkpatch.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CostAnalysis {

    private final Map<String, CostRecord> records = new ConcurrentHashMap<String, CostRecord>();

    private void begin(String key) {
        CostRecord r = new CostRecord();
        r.startTime = System.currentTimeMillis();
        records.put(key, r);
    }

    private void end(String key) {
        CostRecord r = records.get(key);
        if (r != null) {
            r.endTime = System.currentTimeMillis();
        }
    }

    public void beginStage(int stage) {
        begin("s" + stage);
    }

    public void endStage(int stage) {
        end("s" + stage);
    }

    public CostRecord getStage(int stage) {
        return records.get("s" + stage);
    }

    public void beginStep(int stage, int step) {
        begin(stage + "/" + step);
    }

    public void endStep(int stage, int step) {
        end(stage + "/" + step);
    }

    public CostRecord getStep(int stage, int step) {
        return records.get(stage + "/" + step);
    }
}
