/*
 * Runnable that stores a value under a key PatchManager builds from the patch's version code and
 * build number, and reports "patchDailyUsed" with that key and the tag only when the stored value
 * changes.
 */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.common.SettingStore;
import com.tencent.tmselfupdatesdk.util.ReportUtil;

class PatchDailyUsageTask implements Runnable {
    final PatchManager owner;
    final String value;
    final PatchInfo target;
    final String tag;

    PatchDailyUsageTask(PatchManager patchManager, String value, PatchInfo patchInfo, String tag) {
        this.owner = patchManager;
        this.value = value;
        this.target = patchInfo;
        this.tag = tag;
    }

    // Stores the value under the patch key and reports it whenever it changes
    public void run() {
        // A missing entry reads as "", so an empty value is never stored or reported. Example:
        // stored "3" and value "4" writes and reports; running again with "4" does nothing.
        if (!this.value.equals(SettingStore.getInstance().getString(this.owner.buildVersionKey(this.target.versionCode, this.target.buildNo), ""))) {
            SettingStore.getInstance().putString(this.owner.buildVersionKey(this.target.versionCode, this.target.buildNo), this.value);
            ReportUtil.report("patchDailyUsed", true, new String[]{this.owner.buildVersionKey(this.target.versionCode, this.target.buildNo), this.tag});
        }
    }
}
