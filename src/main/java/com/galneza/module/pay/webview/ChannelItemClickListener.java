/*
 * Passes a grid tap to the channel fragment, which records that channel as chosen and moves the
 * check mark to it.
 */
package com.galneza.module.pay.webview;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.utils.LogUtil;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {

    final PayChannelFragment fragment;

    ChannelItemClickListener(PayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.log("grid onItemClick");
        // The position indexes the fragment's items list, the same list object the adapter shows,
        // so it names the tapped cell.
        fragment.selectItem(fragment.items.get(position), position);
    }
}
