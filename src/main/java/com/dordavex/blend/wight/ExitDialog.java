/*
 * Shows an exit confirmation dialog with exit and cancel buttons and an image. The image's picture
 * and its click link come from the "saveExitDialogUrl" preferences. The constructor inflates the
 * layout and opens the preferences; onCreate attaches the layout, makes this dialog the click
 * listener of all three views and loads the stored picture. onClick tells the views apart by
 * resolving their id names at click time and passes each one to the ExitDialogListener, which
 * decides what confirm, cancel and image taps do.
 */
package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dordavex.blend.api.image.ImageLoader;
import com.dordavex.blend.api.image.QueueType;
import com.dordavex.blend.utils.EventTracker;
import com.dordavex.blend.utils.ResourceUtils;

public class ExitDialog extends Dialog implements View.OnClickListener {

    Button exitButton;
    Button cancelButton;
    ImageView exitImage;
    private Context context;
    private ExitDialogListener listener;
    /**
     * Inflated once in the constructor and set as the dialog content in onCreate.
     */
    private View contentView;
    public ImageLoader imageLoader;
    /**
     * Read for "exitImg" in onCreate and for "exitUrl" on image taps; this class never writes to
     * it.
     */
    private SharedPreferences prefs;

    public ExitDialog(Context context, ExitDialogListener listener) {
        super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
        this.context = context;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(ResourceUtils.getIdentifier(context, "sjdialog_exit", "layout"), null);
        imageLoader = ImageLoader.getInstance(3, QueueType.LIFO);
        prefs = context.getSharedPreferences("saveExitDialogUrl", Context.MODE_PRIVATE);
    }


    @Override
    public void onClick(View v) {
        // Each id is looked up by name on every click, and every click is ignored when there is no
        // listener.
        if (v.getId() == ResourceUtils.getIdentifier(getContext(), "dialog_exit", "id")) {
            if (listener != null) {
                listener.onConfirm(this);
            }
        } else if (v.getId() ==
                ResourceUtils.getIdentifier(getContext(), "dialog_cancel", "id")) {
            if (listener != null) {
                listener.onCancel(this);
            }
        } else if (v.getId() ==
                ResourceUtils.getIdentifier(getContext(), "iv_exit", "id")) {
            if (listener != null) {
                String url = prefs.getString("exitUrl", "");
                // A missing or empty "exitUrl" makes the image tap do nothing. The tracking event
                // is sent before the listener receives the link.
                if (!TextUtils.isEmpty(url)) {
                    EventTracker.getInstance().onEvent("dialog_advertisement_click", url);
                    listener.onAdClick(this, url);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

        exitButton = (Button) findViewById(ResourceUtils.getIdentifier(context, "dialog_exit", "id"));
        cancelButton = (Button) findViewById(ResourceUtils.getIdentifier(context, "dialog_cancel", "id"));
        exitImage = (ImageView) findViewById(ResourceUtils.getIdentifier(context, "iv_exit", "id"));

        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        exitImage.setOnClickListener(this);

        String url = prefs.getString("exitImg", "");
        // With no stored picture, the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(url)) {
            imageLoader.loadImage(url, exitImage, true);
        }
    }
}
