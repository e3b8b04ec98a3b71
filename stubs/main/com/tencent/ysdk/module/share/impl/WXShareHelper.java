// Stand-in for the YSDK vendor SDK (no registry serves it): shares an image to a WeChat friend or
// the timeline through the WeChat OpenSDK. When WeChat does not take the request (not installed),
// it answers as WeChat would: sent failed.
package com.tencent.ysdk.module.share.impl;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.ysdk.module.user.impl.wx.WXApiManager;

import java.io.File;

class WXShareHelper {
    private final IWXAPI api;

    WXShareHelper(IWXAPI api) {
        this.api = api;
    }

    void shareToFriend(File image, String title, String summary) {
        send(image, title, summary, SendMessageToWX.Req.WXSceneSession);
    }

    void shareToTimeLine(File image, String title, String summary) {
        send(image, title, summary, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void send(File image, String title, String summary, int scene) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(image.getAbsolutePath());
        WXMediaMessage message = new WXMediaMessage(imageObject);
        message.title = title;
        message.description = summary;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareModule.WXSharePrefix + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        if (!api.sendReq(req)) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.transaction = req.transaction;
            resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            WXApiManager.getInstance().handleResp(resp);
        }
    }
}
