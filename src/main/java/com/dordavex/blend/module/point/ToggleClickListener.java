/*
 * Toggles the float menu on tap and ignores taps while a drag is flagged; opening the menu also
 * moves the red dot to the right and records a float_open event.
 */
package com.dordavex.blend.module.point;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dordavex.blend.utils.EventTracker;

class ToggleClickListener implements View.OnClickListener {
    final FloatView floatView;

    ToggleClickListener(FloatView view) {
        super();
        this.floatView = view;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View clicked) {
        if(!this.floatView.dragging) {
            if(this.floatView.menuLayout.getVisibility() == View.VISIBLE) {
                // menuHidden has to follow the visibility, because FloatViewHandler collapses the
                // view only while it is true.
                this.floatView.menuHidden = true;
                this.floatView.menuLayout.setVisibility(View.GONE);
            }
            else {
                this.floatView.menuHidden = false;
                this.floatView.menuLayout.setVisibility(View.VISIBLE);
                // The dot always goes to the right when the menu opens, whatever edge the view is
                // docked to.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.floatView.menuRedDot.getLayoutParams();
                params.gravity = Gravity.RIGHT;
                this.floatView.menuRedDot.setLayoutParams(params);
                EventTracker.getInstance().track("float_open");
            }
        }
    }
}
