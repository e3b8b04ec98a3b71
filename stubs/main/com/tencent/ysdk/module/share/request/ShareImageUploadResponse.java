// Stand-in for the YSDK vendor SDK (no registry serves it): the server's answer to an image upload.
package com.tencent.ysdk.module.share.request;

public class ShareImageUploadResponse {
    /** 0 = uploaded. */
    public int ret;
    public String msg;
    /** Where the uploaded image can be fetched. */
    public String imageUrl;
}
