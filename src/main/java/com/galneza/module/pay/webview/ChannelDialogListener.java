/*
 * Listener given to the channel page's loading dialog. Its onClick runs no code, so a click on the
 * dialog does nothing here.
 */
package com.galneza.module.pay.webview;

import android.view.View;

import com.galneza.wight.LoadingClickListener;

class ChannelDialogListener implements LoadingClickListener {

    final PayChannelFragment fragment;

    ChannelDialogListener(PayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
