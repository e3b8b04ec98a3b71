/*
 * Callbacks that UpdateDialog sends when its update or next button is clicked.
 */
package com.dordavex.blend.wight;

import android.view.View;

public interface UpdateListener {
    void onUpdateClick(View view);

    void onNextClick(View view);
}
