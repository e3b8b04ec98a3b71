// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// the game's listener of its update state (100 updated, 102 failed).
package com.tencent.tmselfupdatesdk;

public interface ITMSelfUpdateListener {

    void onDownloadAppStateChanged(int state, int errorCode, String errorMsg);
}
