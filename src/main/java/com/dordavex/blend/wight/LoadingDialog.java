/*
 * Loading dialog with a message and a single button, set up through LoadingDialogBuilder. The
 * values wait in fields until onCreate binds them to the views of the "sjdialog_loading" layout.
 * Every button click goes to the LoadingDialogListener together with the view, and dismiss also
 * stops the ClockView when one has been bound.
 */
package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordavex.blend.utils.ResourceUtils;

public class LoadingDialog extends Dialog implements View.OnClickListener {
    private Button cancelButton;
    private TextView messageText;
    private ClockView clockView;

    private String message;
    /**
     * Only controls whether the button takes clicks; it is not passed to the Dialog's own cancel
     * settings.
     */
    private boolean cancelable;
    private String buttonText;
    private LoadingDialogListener listener;

    private LoadingDialog(Context context) {
        super(context);
    }

    /**
     * Package-private, so outside code gets instances through LoadingDialogBuilder.
     */
    LoadingDialog(Context context, String message, String buttonText, boolean cancelable,
                  LoadingDialogListener listener) {
        super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
        this.message = message;
        this.cancelable = cancelable;
        this.listener = listener;
        this.buttonText = buttonText;
    }

    @Override
    public void dismiss() {
        // clockView is assigned in onCreate, so it is null if the dialog was never created.
        if (clockView != null) {
            clockView.stop();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The dialog does not dismiss itself here; the listener decides what happens.
            listener.onLoadingClick(this, v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getIdentifier(getContext(), "sjdialog_loading", "layout"));
        cancelButton = (Button) findViewById(ResourceUtils.getIdentifier(getContext(), "cancel_btn", "id"));

        messageText = (TextView) findViewById(ResourceUtils.getIdentifier(getContext(), "tv_login", "id"));

        cancelButton.setBackgroundResource(ResourceUtils.getIdentifier(getContext(),
                "sj_border_redios_btn_blue", "drawable"));

        clockView = (ClockView) this.findViewById(ResourceUtils.getIdentifier(getContext(),
                "img_loading", "id"));
        clockView.setVisibility(View.GONE);

        cancelButton.setOnClickListener(this);

        cancelButton.setText(this.buttonText);

        // setTextSize with a plain float uses scaled-pixel units.
        messageText.setTextSize(15);
        messageText.setText(this.message);

        // When this is false, the button ignores taps, so the listener is never called.
        cancelButton.setClickable(this.cancelable);
    }
}
