/*
 * Positive button handler for the init error dialog; it restarts initialization, showing progress
 * and sending a new request.
 */
package com.galneza.module.init;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final SdkInitializer initializer;

    RetryClickListener(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        initializer.start();
    }

}
