// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// the listener of a download client.
package com.tencent.tmassistantbase.common.download;

public interface ITMAssistantDownloadClientListener {

    void OnDownloadSDKTaskProgressChanged(TMAssistantDownloadClient client, String url, long receiveDataLen, long totalDataLen);

    /** state 4 succeeded, 5 failed. */
    void OnDownloadSDKTaskStateChanged(TMAssistantDownloadClient client, String url, int state, int errorCode, String errorMsg);

    void OnDwonloadSDKServiceInvalid(TMAssistantDownloadClient client);
}
