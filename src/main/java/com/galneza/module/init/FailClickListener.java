/*
 * Negative button handler for the init error dialog that reports failure with the message "fail"
 * to the initializer's InitListener, if one is set.
 */
package com.galneza.module.init;

import android.content.DialogInterface;

class FailClickListener implements DialogInterface.OnClickListener {

    final SdkInitializer initializer;

    FailClickListener(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (initializer.listener != null) {
            initializer.listener.fail("fail");
        }
    }
}
