/*
 * Receives the VisitorDialog and the clicked view for its buttons.
 */
package com.dordavex.blend.wight;

import android.view.View;

public interface VisitorListener {
    void onVisitorClick(VisitorDialog dialog, View v);
}
