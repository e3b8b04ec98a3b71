// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// the game's listener of the YYB apk download.
package com.tencent.tmselfupdatesdk;

public interface YYBDownloadListener {

    void onDownloadYYBProgressChanged(String url, long receiveDataLen, long totalDataLen);

    void onDownloadYYBStateChanged(String url, int state, int errorCode, String errorMsg);

    void onCheckDownloadYYBState(String url, int state, long receiveDataLen, long totalDataLen);
}
