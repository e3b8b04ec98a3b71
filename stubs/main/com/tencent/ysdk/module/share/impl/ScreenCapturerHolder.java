// Stand-in for the YSDK vendor SDK (no registry serves it): keeps the game's screen capturer.
package com.tencent.ysdk.module.share.impl;

class ScreenCapturerHolder {
    private IScreenImageCapturer capturer;

    void setCapturer(IScreenImageCapturer capturer) {
        this.capturer = capturer;
    }

    IScreenImageCapturer getCapturer() {
        return capturer;
    }
}
