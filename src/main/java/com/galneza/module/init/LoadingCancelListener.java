/*
 * Closes the initializer's loading dialog when its click listener fires; it only dismisses the
 * dialog and does not touch the pending init request.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.wight.LoadingClickListener;

/**
 * 加载框点击监听，关闭加载框
 */
class LoadingCancelListener implements LoadingClickListener {

    final SdkInitializer initializer;

    LoadingCancelListener(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(View v) {
        initializer.dismissProgressDialog();
    }
}
