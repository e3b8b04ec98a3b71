/*
 * Click listener whose handler ignores every click it receives.
 */
package com.dordavex.blend.utils;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(final View v) {
        // do nothing
    }
}
