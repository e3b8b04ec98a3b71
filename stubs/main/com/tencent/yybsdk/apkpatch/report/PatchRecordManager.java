// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the report records by key. No report server stands behind it: saved records are kept in memory.
package com.tencent.yybsdk.apkpatch.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PatchRecordManager {

    private static final PatchRecordManager INSTANCE = new PatchRecordManager();
    private final Map<String, PatchRecord> records = new ConcurrentHashMap<String, PatchRecord>();
    private final Map<String, PatchRecord> saved = new ConcurrentHashMap<String, PatchRecord>();

    public static PatchRecordManager getInstance() {
        return INSTANCE;
    }

    public PatchRecord getRecord(String key) {
        PatchRecord r = records.get(key);
        if (r == null) {
            r = new PatchRecord(key);
            records.put(key, r);
        }
        return r;
    }

    public void saveRecord(PatchRecord record) {
        saved.put(record.key, record);
        records.remove(record.key);
    }

    public PatchRecord getSavedRecord(String key) {
        return saved.get(key);
    }
}
