// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// installs the YYB apk when it is already downloaded.
package com.tencent.tmselfupdatesdk;

class YybInstallTask implements Runnable {

    final SaveUpdateManager saveManager;

    YybInstallTask(SaveUpdateManager saveManager) {
        this.saveManager = saveManager;
    }

    public void run() {
        saveManager.checkExistingYybDownload();
    }
}
