// Stand-in for the YSDK vendor SDK (no registry serves it): uploads a share image to the YSDK
// server: POST <server>/share/upload?shareType=..&isFromCap=.. with the PNG as the body; the answer
// is JSON {"ret": 0, "msg", "imageUrl"}.
package com.tencent.ysdk.module.share.request;

import com.tencent.ysdk.framework.request.HttpRequest;
import com.tencent.ysdk.module.share.impl.ShareRet;

import java.io.File;

import org.json.JSONObject;

public class ShareImageUploadRequest extends HttpRequest {
    private final File image;
    private final ShareRet.ShareType shareType;
    private final boolean isFromCap;
    private final ShareImageUploadListener listener;

    public ShareImageUploadRequest(File image, ShareRet.ShareType shareType, boolean isFromCap,
                                   ShareImageUploadListener listener) {
        this.image = image;
        this.shareType = shareType;
        this.isFromCap = isFromCap;
        this.listener = listener;
    }

    @Override
    protected Runnable send(String server) {
        final ShareImageUploadResponse response = new ShareImageUploadResponse();
        try {
            JSONObject json = postFile(server + "/share/upload?shareType=" + shareType.name()
                    + "&isFromCap=" + isFromCap, image);
            response.ret = json.getInt("ret");
            response.msg = json.optString("msg");
            response.imageUrl = json.optString("imageUrl", null);
        } catch (Exception e) {
            response.ret = -1;
            response.msg = e.toString();
        }
        return new Runnable() {
            public void run() {
                listener.onResponse(response);
            }
        };
    }
}
