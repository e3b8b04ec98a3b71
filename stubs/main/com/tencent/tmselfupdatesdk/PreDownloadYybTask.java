// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// downloads the YYB apk ahead of need (Wi-Fi only when asked), without installing it after.
package com.tencent.tmselfupdatesdk;

import com.tencent.tmassistantbase.network.NetworkMonitor;

class PreDownloadYybTask implements Runnable {

    final SaveUpdateManager saveManager;
    final boolean wifiOnly;

    PreDownloadYybTask(SaveUpdateManager saveManager, boolean wifiOnly) {
        this.saveManager = saveManager;
        this.wifiOnly = wifiOnly;
    }

    public void run() {
        if (wifiOnly && !NetworkMonitor.isWifi()) {
            return;
        }
        saveManager.autoStartYyb = false;
        YybDownloadTask.download(saveManager);
    }
}
