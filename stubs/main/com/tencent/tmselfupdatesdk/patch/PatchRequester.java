// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// the hot-SDK patch check. The vendor's check server and its request format are not known: this
// stand-in asks the server named by the setting tmselfupdate.patch.server (a system property;
// without it the check fails with -1) with GET ?sdkVersion=&buildNo= and reads the answer as
// properties lines (ret, patchUrl, patchMD5, patchSdkVersion, patchBuilderNum, netType, patchSize).
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

class PatchRequester {

    private PatchRequestCallback callback;

    void setCallback(PatchRequestCallback callback) {
        this.callback = callback;
    }

    void requestPatch(PatchInfo current) {
        String server = System.getProperty("tmselfupdate.patch.server");
        if (server == null) {
            callback.onRequestFailed(-1);
            return;
        }
        int version = current != null ? current.versionCode : 3010;
        int buildNo = current != null ? current.buildNo : 33;
        Properties answer = new Properties();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(server + "?sdkVersion=" + version + "&buildNo=" + buildNo).openConnection();
            if (conn.getResponseCode() != 200) {
                callback.onRequestFailed(conn.getResponseCode());
                return;
            }
            InputStream in = conn.getInputStream();
            try {
                answer.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            callback.onRequestFailed(-2);
            return;
        }
        GetHotSdkUpdateResponse response = new GetHotSdkUpdateResponse();
        response.ret = Integer.parseInt(answer.getProperty("ret", "2"));
        response.patchUrl = answer.getProperty("patchUrl");
        response.patchMD5 = answer.getProperty("patchMD5");
        response.patchSdkVersion = Integer.parseInt(answer.getProperty("patchSdkVersion", "0"));
        response.patchBuilderNum = Integer.parseInt(answer.getProperty("patchBuilderNum", "0"));
        response.netType = Integer.parseInt(answer.getProperty("netType", "0"));
        response.patchSize = Long.parseLong(answer.getProperty("patchSize", "0"));
        callback.onRequestSucceed(response);
    }
}
