/*
 * Downloads a share image off the UI thread and then hands it to the BBS or WeChat share helper
 * matching the listener's share type. doInBackground fetches the response's imageUrl through the
 * module's download cache and reports the outcome. onPostExecute then runs on the UI thread and
 * reads the file field that doInBackground set.
 */
package com.tencent.ysdk.module.share.impl;

import android.os.AsyncTask;

import com.tencent.ysdk.module.share.request.ShareImageUploadResponse;

import java.io.File;
import java.io.IOException;

class ShareImageDownloadTask extends AsyncTask {

    /**
     * Set only in doInBackground. It stays null when the download throws, and then onPostExecute
     * starts no share.
     */
    File downloadedFile;
    final ShareUploadListener shareModule;
    final ShareImageUploadResponse request;

    ShareImageDownloadTask(ShareUploadListener j1, ShareImageUploadResponse requestWX) {
        shareModule = j1;
        request = requestWX;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        try {
            downloadedFile = shareModule.module.downloadToCache(request.imageUrl);
            shareModule.module.reportShareApi(0, "0", "",
                    "requestWX_Download_Image");
        } catch (IOException e) {
            e.printStackTrace();
            shareModule.module.reportShareApi(-1, "-1",
                    "downloadImageError",
                    "requestWX_Download_Image");
        }
        (shareModule.imageFile).deleteOnExit();
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        if (downloadedFile != null && downloadedFile.exists()) {
            // Only the BBS, WXFriend and WXTimeLine types start a share; with any other type the
            // downloaded file is left unused.
            if (shareModule.shareType == ShareRet.ShareType.BBS) {
                // The BBS helper also takes a fixed page address, passed after the file, title and
                // summary.
                String s = "http://qzs.qq.com/open/mobile/community/index.html#/edit?posttag=103&screenshot=1";
                shareModule.module.bbsShareHelper.share(downloadedFile,
                        shareModule.title, shareModule.summary,
                        s);
            } else if (shareModule.shareType == ShareRet.ShareType.WXFriend) {
                shareModule.module.wxShareHelper.shareToFriend(downloadedFile,
                        shareModule.title, shareModule.summary);
            } else if (shareModule.shareType == ShareRet.ShareType.WXTimeLine) {
                shareModule.module.wxShareHelper.shareToTimeLine(downloadedFile,
                        shareModule.title, shareModule.summary);
            }
        }
    }
}
