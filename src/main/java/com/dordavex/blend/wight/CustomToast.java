/*
 * Builds a Toast whose view is the inflated "sjtoast" layout, with the given text put into its
 * "tv_toask" text view. makeToast is the only public way to create one, and show displays it.
 */
package com.dordavex.blend.wight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavex.blend.utils.ResourceUtils;

public class CustomToast {

    private CustomToast() {
    }
    private Toast toast;

    private CustomToast(Context context, String text, int duration) {
        View layout = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceUtils.getLayoutId(context, "sjtoast"), null);
        TextView textView = (TextView)layout.findViewById(ResourceUtils.getId(context, "tv_toask"));
        textView.setText(text);
        // The duration goes straight to Toast, so it should be one of Toast's LENGTH constants.
        toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
    }

    public static CustomToast makeToast(Context context, String text, int duration) {
        return new CustomToast(context, text, duration);
    }

    public void show() {
        toast.show();
    }
}
