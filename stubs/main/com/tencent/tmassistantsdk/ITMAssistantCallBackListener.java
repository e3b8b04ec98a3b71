// Stand-in for the TMAssistant / YYB (Tencent app store) open SDK (bundled with YSDK; no registry serves it):
// the listener of the app states that the YYB app reports for the game's update task.
package com.tencent.tmassistantsdk;

public interface ITMAssistantCallBackListener {

    void onAppStateChanged(TMAssistantCallYYBParamStruct param, int state, int errorCode, String errorMsg);
}
