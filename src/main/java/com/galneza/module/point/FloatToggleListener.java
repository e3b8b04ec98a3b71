/*
 * Click listener that toggles the float view's menu layout between shown and gone, and ignores
 * clicks while isDragging is set.
 */
package com.galneza.module.point;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class FloatToggleListener implements View.OnClickListener {
   final FloatView floatView;

   FloatToggleListener(FloatView view) {
      this.floatView = view;
   }

   @Override
   public void onClick(View view) {
      FrameLayout.LayoutParams lp2;
      if(!this.floatView.isDragging) {
         if(this.floatView.menuLayout.getVisibility() == View.VISIBLE) {
            // menuToggled is set on both branches, so it records that the user toggled the menu
            // whichever way it went.
            this.floatView.menuToggled = true;
            this.floatView.menuLayout.setVisibility(View.GONE);
         } else {
            this.floatView.menuToggled = true;
            this.floatView.menuLayout.setVisibility(View.VISIBLE);
            // Opening the menu also pins the icon to the right of its FrameLayout parent. Closing
            // it leaves the icon's gravity unchanged.
            lp2 = (FrameLayout.LayoutParams)this.floatView.iconView.getLayoutParams();
            lp2.gravity = Gravity.RIGHT;
            this.floatView.iconView.setLayoutParams(lp2);
         }

      }

   }
}
