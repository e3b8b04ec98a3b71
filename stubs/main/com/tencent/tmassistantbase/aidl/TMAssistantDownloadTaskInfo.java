// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// the state of one download task.
package com.tencent.tmassistantbase.aidl;

public class TMAssistantDownloadTaskInfo {

    /** 2 downloading, 4 succeeded, 5 failed. */
    public int mState;
    public long mReceiveDataLen;
    public long mTotalDataLen;
    public String mSavePath;
    public String mUrl;

    public TMAssistantDownloadTaskInfo(String url, int state, long receiveDataLen, long totalDataLen, String savePath) {
        this.mUrl = url;
        this.mState = state;
        this.mReceiveDataLen = receiveDataLen;
        this.mTotalDataLen = totalDataLen;
        this.mSavePath = savePath;
    }
}
