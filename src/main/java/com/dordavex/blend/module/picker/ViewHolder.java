/*
 * Caches one ItemAdapter row's icon, check mark and label, so the views are looked up only when
 * the row is inflated.
 */
package com.dordavex.blend.module.picker;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 支付产品列表项的视图缓存
 */

class ViewHolder {

    final ItemAdapter adapter;

    ViewHolder(ItemAdapter itemAdapter) {
        adapter = itemAdapter;
    }

    // 支付类型图标
    ImageView icon;
    // 支付产品选中标识
    ImageView checkMark;
    // 支付类型名称
    TextView typeLabel;
}
