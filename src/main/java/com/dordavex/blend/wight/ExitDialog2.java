/*
 * Shows a styled exit-confirmation dialog with accept, cancel and close controls, and passes each
 * click to an ExitListener2. onCreate loads the layout, looks up every view by resource name and
 * points all three controls at the dialog's own onClick. onClick maps the clicked view's id back
 * to a resource name: accept calls onAccept, while both the cancel button and the close image call
 * onCancel. onClick never dismisses the dialog, so closing it is left to the listener.
 */
package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.utils.ResourceUtils;

public class ExitDialog2 extends Dialog implements View.OnClickListener {

    private Button acceptButton;
    private Button cancelButton;
    private ImageView closeImage;

    private ExitListener2 listener;
    /**
     * The empty default means the layout's own message text is kept, because onCreate only
     * overwrites the text view when this is not empty; a null msg passes that check and is set as
     * the text.
     */
    private String message = "";
    private TextView messageView;

    public ExitDialog2(Context context, ExitListener2 listener) {
        super(context, ResourceUtils.getResId(context, "Sj_MyDialog", "style"));
        this.listener = listener;
    }

    public ExitDialog2(Context context, ExitListener2 listener, String msg) {
        super(context, ResourceUtils.getResId(context, "Sj_MyDialog", "style"));
        this.listener = listener;
        this.message = msg;
    }

    @Override
    public void onClick(View view) {
        // Ids are resolved by name on every click and not cached, so each branch compares against
        // a fresh lookup of the same resource.
        int id = view.getId();
        if (id == ResourceUtils.getResId(getContext(), "btn_cancel", "id")) {
            if (listener != null) {
                listener.onCancel(this);
            }
        } else if (id == ResourceUtils.getResId(getContext(), "btn_accept", "id")) {
            if (listener != null) {
                listener.onAccept(this);
            }
        } else if (id == ResourceUtils.getResId(getContext(), "imgBtn", "id")) {
            if (listener != null) {
                listener.onCancel(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceUtils.getResId(getContext(), "sjdialog_pe_exit", "layout"));

        acceptButton = (Button) findViewById(ResourceUtils.getResId(getContext(), "btn_accept", "id"));
        cancelButton = (Button) findViewById(ResourceUtils.getResId(getContext(), "btn_cancel", "id"));
        closeImage = (ImageView) findViewById(ResourceUtils.getResId(getContext(), "imgBtn", "id"));
        messageView = (TextView) findViewById(ResourceUtils.getResId(getContext(), "tv_msg", "id"));
        // Skipping an empty message keeps whatever text the layout file defines.
        if (!"".equals(message)) {
            messageView.setText(message);
        }
        acceptButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }
}
