/*
 * Receives the WebDialog and the clicked view when its close image is tapped.
 */
package com.dordavex.blend.wight;

import android.view.View;

public interface WebDialogListener {
    void onWebDialogClick(WebDialog dialog, View v);
}
