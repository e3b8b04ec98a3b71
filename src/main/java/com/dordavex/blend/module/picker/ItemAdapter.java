/*
 * Feeds a list of PayChannel entries to an adapter-backed list view, one row per entry. getView
 * inflates the configured layout only when no recycled row is offered. It caches the row's icon,
 * check mark and label in a ViewHolder stored as the row's tag, then binds the entry's icon URL
 * and name. The public selectedPosition field marks the one row whose check mark is visible, and
 * changing it only takes effect on rows the list draws again.
 */
package com.dordavex.blend.module.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.api.dao.PayChannel;
import com.dordavex.blend.api.image.ImageLoader;
import com.dordavex.blend.api.image.QueueType;
import com.dordavex.blend.utils.ResourceUtils;

import java.util.List;

/**
 * 支付产品列表适配器
 */

public class ItemAdapter extends BaseAdapter {

    // 支付产品列表
    private List<PayChannel> items;
    private Context context;
    private ImageLoader imageLoader;
    LayoutInflater inflater;
    /**
     * 列表项布局名称
     */
    private String layoutName = "sjitem_ysdk_config";
    /**
     * 当前选项位置
     */
    public int selectedPosition = 0;

    /**
     * Uses the default layout name. The list reference is kept, not copied, so later changes to it
     * show on the next redraw.
     */
    public ItemAdapter(Context context, List<PayChannel> list) {
        this.items = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance(4, QueueType.LIFO);
    }

    /**
     * Any layout passed here must contain views with ids img, imgcheck and tv_type, because
     * getView looks them up.
     */
    public ItemAdapter(Context context, List<PayChannel> list, String layoutName) {
        this.items = list;
        this.context = context;
        this.layoutName = layoutName;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance(4, QueueType.LIFO);
    }

    public PayChannel getEntry(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(ResourceUtils.getResId(
                    context, layoutName, "layout"), parent, false);
            viewHolder = new ViewHolder(this);
            viewHolder.icon = (ImageView) convertView.findViewById(ResourceUtils
                    .getResId(context, "img", "id"));
            viewHolder.checkMark = (ImageView) convertView.findViewById(ResourceUtils
                    .getResId(context, "imgcheck", "id"));
            viewHolder.typeLabel = (TextView) convertView.findViewById(ResourceUtils
                    .getResId(context, "tv_type", "id"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PayChannel channel = this.getEntry(position);
        // A null entry skips binding, so a recycled row keeps the icon and text it last showed.
        if (channel != null) {
            imageLoader.displayImage(channel.getIconUrlTwo(), viewHolder.icon, true);
            viewHolder.typeLabel.setText(channel.getPayName());
        }
        // INVISIBLE rather than GONE keeps the mark's space, so checked and unchecked rows lay out
        // alike.
        if (this.selectedPosition == position) {
            viewHolder.checkMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkMark.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
