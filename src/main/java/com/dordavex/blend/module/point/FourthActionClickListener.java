/*
 * Click handler for one float-menu entry: it calls the view's onFifthItemClick and then hides the
 * menu layout.
 */
package com.dordavex.blend.module.point;

import android.view.View;

class FourthActionClickListener implements View.OnClickListener {
    final FloatView floatView;

    FourthActionClickListener(FloatView view) {
        super();
        this.floatView = view;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View clicked) {
        this.floatView.onFifthItemClick();
        this.floatView.menuLayout.setVisibility(View.GONE);
    }
}
