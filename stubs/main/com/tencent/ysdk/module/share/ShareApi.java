// Stand-in for the YSDK vendor SDK (no registry serves it): the share module's API to the game.
package com.tencent.ysdk.module.share;

import android.graphics.Bitmap;

import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;

public interface ShareApi {
    void showSharePanel(Bitmap bitmap, String title, String summary, String extInfo);

    void setShareCallBack(ShareCallBack callBack);

    void setScreenCapturer(IScreenImageCapturer capturer);

    void shareScreenCapture();

    void shareToQQFriend(Bitmap bitmap, String title, String summary, String extInfo);

    void shareToQZone(Bitmap bitmap, String title, String summary, String extInfo);

    void shareToWXFriend(Bitmap bitmap, String title, String summary, String extInfo);

    void shareToWXTimeLine(Bitmap bitmap, String title, String summary, String extInfo);
}
