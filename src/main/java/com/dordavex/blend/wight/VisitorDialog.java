/*
 * Shows a visitor prompt from the "sjdialog_visitor" layout, with accept and cancel buttons and an
 * optional custom tip message. Both buttons report to a single VisitorListener callback, which
 * tells them apart by the view.
 */
package com.dordavex.blend.wight;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordavex.blend.utils.ResourceUtils;

public class VisitorDialog extends BaseDialog implements View.OnClickListener {

    private View contentView;
    private Button cancelButton;
    private Button acceptButton;
    private TextView tipText;

    private VisitorListener listener;
    private String message;

    public VisitorDialog(Context context, String message, VisitorListener listener) {
        super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
        this.listener = listener;
        this.message = message;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(ResourceUtils.getIdentifier(context, "sjdialog_visitor", "layout"), null);
    }


    @Override
    public void onClick(View v) {
        // Both buttons land here; the listener receives the clicked view to tell accept from
        // cancel.
        listener.onVisitorClick(this ,v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

        // Views are found on the inflated contentView, which is the dialog content once
        // setContentView has run.
        cancelButton = (Button) contentView.findViewById(ResourceUtils.getIdentifier(getContext(), "btn_cancel", "id"));
        acceptButton = (Button) contentView.findViewById(ResourceUtils.getIdentifier(getContext(), "btn_accept", "id"));
        acceptButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        tipText = (TextView) contentView.findViewById(ResourceUtils.getIdentifier(getContext(),
                "usertip", "id"));
        // A null or empty message keeps the layout's own tip text.
        if (!TextUtils.isEmpty(message))
            tipText.setText(message);
    }
}
