/*
 * Click handler for one float-menu entry: it forwards the tap to the owning view's
 * onSecondItemClick and then hides the menu layout.
 */
package com.dordavex.blend.module.point;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
    final FloatView floatView;

    FirstActionClickListener(FloatView view) {
        super();
        this.floatView = view;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View clicked) {
        this.floatView.onSecondItemClick();
        this.floatView.menuLayout.setVisibility(View.GONE);
    }
}
