/*
 * Feeds payment channel cells to a grid. Each cell shows the channel's icon, fetched through the
 * image loader, and its name. It shows a check mark only on the cell whose index equals
 * selectedPosition. The adapter keeps the caller's list object itself, so the caller can change
 * that list in place and then call notifyDataSetChanged to redraw. Cell views are inflated once
 * and reused through a ViewHolder stored as the view's tag.
 */
package com.galneza.module.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.data.PayChannelDao;
import com.dordavex.blend.api.image.ImageLoader;
import com.dordavex.blend.api.image.QueueType;
import com.galneza.utils.ResourceUtils;

import java.util.List;

public class PayChannelAdapter extends BaseAdapter{

    private List<PayChannelDao> items;

    private Context context;

    /**
     * Layout resource name, resolved to an id at runtime through ResourceUtils; the three-argument
     * constructor replaces it.
     */
    private String layoutName = "sjitem_getandroid_config";

    private ImageLoader imageLoader;

    LayoutInflater inflater;

    /**
     * Index of the checked cell. Callers change it and then call notifyDataSetChanged. The
     * starting value 0 checks the first channel.
     */
    public int selectedPosition = 0;

    public PayChannelAdapter(Context context, List<PayChannelDao> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);

        //设置Image为4，任务后进先出
        imageLoader = ImageLoader.getInstance(4, QueueType.LIFO);
    }

    public PayChannelAdapter(Context context, List<PayChannelDao> items, String layoutName) {
        this.items = items;
        this.context = context;
        this.layoutName = layoutName;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance(4, QueueType.LIFO);
    }

    public PayChannelDao getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the channels
        // themselves.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new cell is inflated and searched for its views; a recycled cell already carries
        // its holder in the tag.
        if (null == convertView) {
            convertView = inflater.inflate(ResourceUtils.getId(context, layoutName, "layout"), parent,
                false);

            viewHolder = new ViewHolder(this);
            viewHolder.iconView = (ImageView) convertView.findViewById(ResourceUtils.getId(context, "img", "id"));
            viewHolder.checkView = (ImageView) convertView.findViewById(ResourceUtils.getId(context, "imgcheck", "id"));
            viewHolder.textView = (TextView)convertView.findViewById(ResourceUtils.getId(context, "tv_type", "id"));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PayChannelDao holder = getItemAt(position);
        if (null != holder) {
            // Binding runs on every call, including for recycled cells, so the icon and name are
            // set for the item now at this position.
            imageLoader.loadImage(holder.iconUrlTwo, viewHolder.iconView, true);
            viewHolder.textView.setText(holder.payName);
        }
        //当前位置设置为选中样式
        if (selectedPosition == position) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.checkView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
