/*
 * Click handler for one float-menu entry: it calls the view's onFourthItemClick and then hides the
 * menu layout.
 */
package com.dordavex.blend.module.point;

import android.view.View;

class ThirdActionClickListener implements View.OnClickListener {
    final FloatView floatView;

    ThirdActionClickListener(FloatView view) {
        super();
        this.floatView = view;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View clicked) {
        this.floatView.onFourthItemClick();
        this.floatView.menuLayout.setVisibility(View.GONE);
    }
}
