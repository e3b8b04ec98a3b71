/*
 * Receives every click from ResultDialog's buttons, together with the clicked view.
 */
package com.dordavex.blend.wight;

import android.view.View;

public interface ResultClickListener {
    void onClick(View view);
}
