/*
 * Holds one cell's icon, check mark and name views, so getView can rebind a recycled cell without
 * finding them again.
 */
package com.galneza.module.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    final PayChannelAdapter adapter;

    ViewHolder(PayChannelAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView iconView;
    ImageView checkView;
    TextView textView;
}
