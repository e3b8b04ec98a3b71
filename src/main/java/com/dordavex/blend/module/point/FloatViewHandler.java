/*
 * Message handler for the floating view: message 100 collapses the view into its docked, faded
 * state, and message 101 clears the firstShow flag.
 */
package com.dordavex.blend.module.point;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class FloatViewHandler extends Handler {
    final FloatView floatView;

    FloatViewHandler(FloatView view) {
        super();
        this.floatView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 100) {
            // Acts only while the menu is hidden and the timer flag is set; clearing the flag
            // first means later 100 messages do nothing until something sets it again.
            if(this.floatView.menuHidden && this.floatView.timerRunning) {
                this.floatView.timerRunning = false;
                // The logo and the red dot's gravity both follow the docked edge, so the dot sits
                // on the same side as the view.
                if(this.floatView.dockedRight) {
                    this.floatView.setLogo("sj_image_float_right");
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.floatView.menuRedDot.getLayoutParams();
                    params.gravity = Gravity.RIGHT;
                    this.floatView.menuRedDot.setLayoutParams(params);
                }
                else {
                    this.floatView.setLogo("sj_image_float_left");
                    FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams)this.floatView.menuRedDot.getLayoutParams();
                    leftParams.gravity = Gravity.LEFT;
                    this.floatView.menuRedDot.setLayoutParams(leftParams);
                }

                // Dims the whole overlay window to 0.6 alpha, then pushes the changed params to
                // the window manager so the change takes effect.
                this.floatView.layoutParams.alpha = 0.6f;
                this.floatView.windowManager.updateViewLayout(this.floatView, this.floatView.layoutParams);
                this.floatView.applyAlphaAnimation(this.floatView.dockedRight);
                this.floatView.menuLayout.setVisibility(View.GONE);
            }
        }
        else if(msg.what == 101) {
            this.floatView.firstShow = false;
        }

        super.handleMessage(msg);
    }
}
