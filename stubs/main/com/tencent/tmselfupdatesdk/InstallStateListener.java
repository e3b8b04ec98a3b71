// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// when the YYB app gets installed after the update asked for it (fromStartUpdate), the update
// starts again and now goes through the app.
package com.tencent.tmselfupdatesdk;

import com.tencent.tmassistantbase.common.c;
import com.tencent.tmassistantbase.util.TMLog;

class InstallStateListener implements c {

    final SaveUpdateManager saveManager;

    InstallStateListener(SaveUpdateManager saveManager) {
        this.saveManager = saveManager;
    }

    public void a(String packageName, boolean installed) {
        if (installed && "com.tencent.android.qqdownloader".equals(packageName) && saveManager.fromStartUpdate) {
            saveManager.fromStartUpdate = false;
            try {
                saveManager.startSelfUpdate();
            } catch (Exception e) {
                TMLog.e("TMSelfUpdate_SaveUpdateManager", "exception:", e);
            }
        }
    }
}
