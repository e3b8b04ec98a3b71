/*
 * Receives clicks on LoadingDialog2's cancel button, together with the clicked view.
 */
package com.dordavex.blend.wight;

import android.view.View;

public interface LoadingClickListener {
    void onClick(View view);
}
