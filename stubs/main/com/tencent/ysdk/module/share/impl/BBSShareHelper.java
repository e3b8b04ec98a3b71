// Stand-in for the YSDK vendor SDK (no registry serves it): posts the image with its title and
// summary to the QQ game community, which the YSDK server stand-in keeps:
// POST <server>/bbs/post?title=..&summary=..&page=<community page> with the PNG as the body; the
// answer is JSON {"ret": 0 or an error code, "msg"}.
package com.tencent.ysdk.module.share.impl;

import android.net.Uri;

import com.tencent.ysdk.framework.request.HttpRequest;
import com.tencent.ysdk.framework.request.RequestManager;

import java.io.File;

import org.json.JSONObject;

class BBSShareHelper {
    private final ShareModule.BbsShareCallback callback;

    BBSShareHelper(ShareModule.BbsShareCallback callback) {
        this.callback = callback;
    }

    void share(final File image, final String title, final String summary, final String page) {
        RequestManager.getInstance().sendRequest(new HttpRequest() {
            @Override
            protected Runnable send(String server) {
                int code;
                String msg;
                try {
                    JSONObject json = postFile(server + "/bbs/post?title=" + Uri.encode(title) + "&summary="
                            + Uri.encode(summary) + "&page=" + Uri.encode(page), image);
                    code = json.getInt("ret");
                    msg = json.optString("msg");
                } catch (Exception e) {
                    code = -1;
                    msg = e.toString();
                }
                final int ret = code;
                final String message = msg;
                return new Runnable() {
                    public void run() {
                        if (ret == 0) {
                            callback.onSuccess();
                        } else {
                            callback.onError2(String.valueOf(ret), message);
                        }
                    }
                };
            }
        });
    }
}
