/*
 * Click handler that hides the menu layout first and only then calls onFirstItemClick, the reverse
 * of the other menu listeners' order.
 */
package com.dordavex.blend.module.point;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final FloatView floatView;

    HidePanelClickListener(FloatView view) {
        super();
        this.floatView = view;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View clicked) {
        this.floatView.menuLayout.setVisibility(View.GONE);
        this.floatView.onFirstItemClick();
    }
}
