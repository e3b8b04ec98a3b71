// Stand-in for the YSDK vendor SDK (no registry serves it): after the image upload of a WeChat or
// BBS share, fetches the uploaded image back (ShareImageDownloadTask), which then opens the share.
// A failed upload ends the share with an error.
package com.tencent.ysdk.module.share.impl;

import com.tencent.ysdk.module.share.request.ShareImageUploadListener;
import com.tencent.ysdk.module.share.request.ShareImageUploadResponse;

import java.io.File;

class ShareUploadListener implements ShareImageUploadListener {
    final ShareModule module;
    final File imageFile;
    final ShareRet.ShareType shareType;
    final String title;
    final String summary;

    ShareUploadListener(ShareModule module, File imageFile, ShareRet.ShareType shareType, String title, String summary) {
        this.module = module;
        this.imageFile = imageFile;
        this.shareType = shareType;
        this.title = title;
        this.summary = summary;
    }

    public void onResponse(ShareImageUploadResponse response) {
        if (response.ret != 0 || response.imageUrl == null) {
            uploadFailed(module, response);
            return;
        }
        new ShareImageDownloadTask(this, response).execute();
    }

    static void uploadFailed(ShareModule module, ShareImageUploadResponse response) {
        module.reportShareApi(-1, String.valueOf(response.ret), response.msg, "upload Image");
        module.shareRet.retCode = ShareRet.ERR_NETWORK;
        module.shareRet.retMsg = "上传图片失败";
        if (module.shareCallBack != null) {
            module.shareCallBack.onError(module.shareRet);
        }
    }
}
