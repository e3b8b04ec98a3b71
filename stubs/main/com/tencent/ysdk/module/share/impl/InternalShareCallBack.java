// Stand-in for the YSDK vendor SDK (no registry serves it): reports each share result and hands it
// to the game's ShareCallBack.
package com.tencent.ysdk.module.share.impl;

import com.tencent.ysdk.module.share.ShareCallBack;

class InternalShareCallBack implements ShareCallBack {
    final ShareModule module;

    InternalShareCallBack(ShareModule module) {
        this.module = module;
    }

    public void onSuccess(ShareRet ret) {
        module.reportShareApi(0, String.valueOf(ret.retCode), ret.retMsg, "share result");
        if (module.shareCallBack != null) {
            module.shareCallBack.onSuccess(ret);
        }
    }

    public void onError(ShareRet ret) {
        module.reportShareApi(-1, String.valueOf(ret.retCode), ret.retMsg, "share result");
        if (module.shareCallBack != null) {
            module.shareCallBack.onError(ret);
        }
    }

    public void onCancel(ShareRet ret) {
        module.reportShareApi(-1, String.valueOf(ret.retCode), ret.retMsg, "share result");
        if (module.shareCallBack != null) {
            module.shareCallBack.onCancel(ret);
        }
    }
}
