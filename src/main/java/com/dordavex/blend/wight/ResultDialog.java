/*
 * Shows a result message with two OK buttons and a login button, and passes every click to a
 * ResultClickListener before doing its own handling. The layout is inflated in the constructor and
 * attached in onCreate, where the views are looked up by resource name. A click on the first OK
 * button then shows the success section and hides the install section; other clicks leave the
 * dialog as it is.
 */
package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.blend.utils.ResourceUtils;

public class ResultDialog extends Dialog implements View.OnClickListener {

    private ResultClickListener listener;

    private Button okButton1;
    private Button okButton2;
    private TextView messageView;
    private Button loginButton;

    private Context context;
    private String message;
    private View contentView;
    private LinearLayout successLayout;
    private LinearLayout installLayout;

    public ResultDialog(Context context, String message, ResultClickListener listener) {
        super(context, ResourceUtils.getResId(context, "Sj_MyDialog", "style"));
        this.context = context;
        this.message = message;
        this.listener = listener;
        // Inflating early means contentView exists before onCreate, which only attaches it.
        this.contentView = LayoutInflater.from(context)
                .inflate(ResourceUtils.getResId(context, "sjmsg_result", "layout"), null);
    }

    @Override
    public void onClick(View view) {
        // The listener runs first on every click and must not be null, since it is called with no
        // check.
        listener.onClick(view);
        // Only the first OK button switches sections; the second OK button and the login button go
        // only to the listener.
        if(view.getId() == ResourceUtils.getResId(context, "resultbutton","id")){
            successLayout.setVisibility(View.VISIBLE);
            installLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

        okButton1 = (Button) findViewById(ResourceUtils.getResId(context, "resultbutton", "id"));
        okButton2 = (Button) findViewById(ResourceUtils.getResId(context, "resultbutton_e", "id"));
        messageView = (TextView) findViewById(ResourceUtils.getResId(context, "result", "id"));
        messageView.setText(message);

        loginButton = (Button) findViewById(ResourceUtils.getResId(context, "loginbutton", "id"));
        loginButton.setOnClickListener(this);
        okButton1.setOnClickListener(this);
        okButton2.setOnClickListener(this);

        // Found during onCreate, and clicks only arrive once the dialog is shown, so both sections
        // are set before onClick uses them.
        successLayout =(LinearLayout) findViewById(ResourceUtils.getResId(context,"sjdone","id"));
        installLayout = (LinearLayout) findViewById(ResourceUtils.getResId(context,"sjinstall","id"));
    }
}
