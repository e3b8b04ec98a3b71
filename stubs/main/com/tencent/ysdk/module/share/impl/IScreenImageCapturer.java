// Stand-in for the YSDK vendor SDK (no registry serves it): the game's screen capturer, which the
// share module asks for a picture of the game screen.
package com.tencent.ysdk.module.share.impl;

import android.graphics.Bitmap;

public interface IScreenImageCapturer {
    Bitmap captureImage();
}
