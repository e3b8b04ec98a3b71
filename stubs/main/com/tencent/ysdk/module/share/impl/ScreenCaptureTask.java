// Stand-in for the YSDK vendor SDK (no registry serves it): asks the game's capturer for a picture
// of the screen off the main thread, then opens the share panel on it as a screenshot share.
package com.tencent.ysdk.module.share.impl;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tencent.ysdk.libware.file.Logger;

class ScreenCaptureTask extends AsyncTask<Void, Void, Bitmap> {
    final ShareModule module;

    ScreenCaptureTask(ShareModule module) {
        this.module = module;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        IScreenImageCapturer capturer = module.screenCapturerHolder.getCapturer();
        return capturer == null ? null : capturer.captureImage();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            Logger.error(ShareModule.TAG, "no screen capture: set a capturer with setScreenCapturer");
            return;
        }
        module.isFromCap = true;
        module.showSharePanelFull(bitmap, "", "", true, "");
    }
}
