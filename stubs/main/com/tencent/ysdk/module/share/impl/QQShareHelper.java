// Stand-in for the YSDK vendor SDK (no registry serves it): shares an image to a QQ friend (the
// local file) or to QZone (the uploaded image's url) through QQ Connect.
package com.tencent.ysdk.module.share.impl;

import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.ysdk.framework.YSDKSystem;

import java.io.File;

class QQShareHelper {
    private final Tencent tencent;
    private final IUiListener listener;

    QQShareHelper(Tencent tencent, IUiListener listener) {
        this.tencent = tencent;
        this.listener = listener;
    }

    void shareToQQ(File image, String title, String summary) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", image.getAbsolutePath());
        params.putString("title", title);
        params.putString("summary", summary);
        tencent.shareToQQ(YSDKSystem.getInstance().getActivity(), params, listener);
    }

    void shareToQZone(String imageUrl, String title, String summary) {
        Bundle params = new Bundle();
        params.putString("imageUrl", imageUrl);
        params.putString("title", title);
        params.putString("summary", summary);
        tencent.shareToQzone(YSDKSystem.getInstance().getActivity(), params, listener);
    }
}
