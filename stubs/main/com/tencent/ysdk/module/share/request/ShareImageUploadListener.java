// Stand-in for the YSDK vendor SDK (no registry serves it): receives the answer to an image upload
// on the main thread.
package com.tencent.ysdk.module.share.request;

public interface ShareImageUploadListener {
    void onResponse(ShareImageUploadResponse response);
}
