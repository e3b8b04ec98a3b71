// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// hands the app states that the YYB app reports on to the manager.
package com.tencent.tmselfupdatesdk;

import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmassistantsdk.ITMAssistantCallBackListener;
import com.tencent.tmassistantsdk.TMAssistantCallYYBParamStruct;

class YybCallBackListener implements ITMAssistantCallBackListener {

    final SaveUpdateManager saveManager;

    YybCallBackListener(SaveUpdateManager saveManager) {
        this.saveManager = saveManager;
    }

    public void onAppStateChanged(TMAssistantCallYYBParamStruct param, int state, int errorCode, String errorMsg) {
        try {
            saveManager.onAppStateChanged(state, errorCode, errorMsg);
        } catch (Exception e) {
            TMLog.e("TMSelfUpdate_SaveUpdateManager", "exception:", e);
        }
    }
}
