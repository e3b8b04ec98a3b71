// Stand-in for the YSDK vendor SDK (no registry serves it): the share panel, a dialog with the
// picture and one button per channel (QQ friend, QZone, WeChat friend, timeline, game community).
package com.tencent.ysdk.module.share.impl;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SharePanel {
    static final String[] CHANNEL_NAMES = {"QQ好友", "QQ空间", "微信好友", "朋友圈", "游戏社区"};
    private final Activity activity;
    private boolean screenCap;
    private Bitmap bitmap;
    private SharePanelListener listener;
    private Dialog dialog;

    SharePanel(Activity activity) {
        this.activity = activity;
    }

    void setScreenCap(boolean screenCap) {
        this.screenCap = screenCap;
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    void setListener(SharePanelListener listener) {
        this.listener = listener;
    }

    void show() {
        if (dialog != null) {
            dialog.dismiss();
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(screenCap ? "分享截图" : "分享到");
        content.addView(title);
        ImageView picture = new ImageView(activity);
        picture.setImageBitmap(bitmap);
        picture.setAdjustViewBounds(true);
        picture.setMaxHeight(400);
        content.addView(picture);
        LinearLayout buttons = new LinearLayout(activity);
        final ShareRet.ShareType[] types = ShareRet.ShareType.values();
        for (int i = 0; i < types.length; i++) {
            final ShareRet.ShareType type = types[i];
            Button button = new Button(activity);
            button.setText(CHANNEL_NAMES[i]);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onChannelPicked(type);
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(buttons);
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.show();
    }
}
