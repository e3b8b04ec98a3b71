/*
 * Click handler for one float-menu entry: it calls the view's onThirdItemClick and then hides the
 * menu layout.
 */
package com.dordavex.blend.module.point;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    final FloatView floatView;

    SecondActionClickListener(FloatView view) {
        super();
        this.floatView = view;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View clicked) {
        this.floatView.onThirdItemClick();
        this.floatView.menuLayout.setVisibility(View.GONE);
    }
}
