// Stand-in for the YSDK vendor SDK (no registry serves it): shares the panel's picture to the
// channel the user picked.
package com.tencent.ysdk.module.share.impl;

import android.graphics.Bitmap;

class SharePanelListener {
    final ShareModule module;
    final Bitmap bitmap;
    final String title;
    final String summary;
    final String extInfo;

    SharePanelListener(ShareModule module, Bitmap bitmap, String title, String summary, String extInfo) {
        this.module = module;
        this.bitmap = bitmap;
        this.title = title;
        this.summary = summary;
        this.extInfo = extInfo;
    }

    void onChannelPicked(ShareRet.ShareType type) {
        switch (type) {
            case QQFriend:
                module.shareToQQFriend(bitmap, title, summary, extInfo);
                break;
            case QZone:
                module.shareToQZone(bitmap, title, summary, extInfo);
                break;
            case WXFriend:
                module.shareToWXFriend(bitmap, title, summary, extInfo);
                break;
            case WXTimeLine:
                module.shareToWXTimeLine(bitmap, title, summary, extInfo);
                break;
            default:
                module.shareToBbs(bitmap, title, summary, extInfo);
        }
    }
}
