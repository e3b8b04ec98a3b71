// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// downloads the YYB apk; the finished download is installed (autoStartYyb).
package com.tencent.tmselfupdatesdk;

import android.os.Bundle;

import com.tencent.tmassistantbase.common.download.TMAssistantDownloadClient;
import com.tencent.tmassistantbase.util.TMLog;

class YybDownloadTask implements Runnable {

    final SaveUpdateManager saveManager;

    YybDownloadTask(SaveUpdateManager saveManager) {
        this.saveManager = saveManager;
    }

    public void run() {
        saveManager.autoStartYyb = true;
        download(saveManager);
    }

    static void download(SaveUpdateManager saveManager) {
        TMAssistantDownloadClient client = saveManager.getYybDownloadClient();
        if (client == null) {
            return;
        }
        try {
            if (client.startDownloadTask(saveManager.yybUrl, "application/vnd.android.package-archive", "qqdownloader.apk", new Bundle()) == 4 && saveManager.autoStartYyb) {
                saveManager.checkExistingYybDownload();
            }
        } catch (Exception e) {
            TMLog.e("TMSelfUpdate_SaveUpdateManager", "exception:", e);
        }
    }
}
