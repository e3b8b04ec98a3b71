// Stand-in for the YSDK vendor SDK (no registry serves it): after the image upload of a QQ share,
// shares the local image to a QQ friend or the uploaded image's url to QZone. A failed upload ends
// the share with an error.
package com.tencent.ysdk.module.share.impl;

import com.tencent.ysdk.module.share.request.ShareImageUploadListener;
import com.tencent.ysdk.module.share.request.ShareImageUploadResponse;

import java.io.File;

class QQShareUploadListener implements ShareImageUploadListener {
    final ShareModule module;
    final ShareRet.ShareType shareType;
    final String title;
    final String summary;
    final File image;

    QQShareUploadListener(ShareModule module, ShareRet.ShareType shareType, String title, String summary, File image) {
        this.module = module;
        this.shareType = shareType;
        this.title = title;
        this.summary = summary;
        this.image = image;
    }

    public void onResponse(ShareImageUploadResponse response) {
        if (response.ret != 0 || response.imageUrl == null) {
            ShareUploadListener.uploadFailed(module, response);
        } else if (shareType == ShareRet.ShareType.QZone) {
            module.qqShareHelper.shareToQZone(response.imageUrl, title, summary);
        } else {
            module.qqShareHelper.shareToQQ(image, title, summary);
        }
    }
}
