/*
 * Base for payment screens. onCreateView inflates a shared frame with back, title and close
 * controls plus a hidden record button, and places the subclass view from createContentView inside
 * it. One onClick routes the buttons: back calls onBackClicked, close opens a dialog asking
 * whether the top-up is finished, and record runs the callback given to setRecordAction. Accepting
 * that dialog exits the page through CloseDialogListener. confirmThen puts an action behind a
 * RealNameDialog, shown at most once per fragment unless test mode is on.
 */
package com.galneza.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.SdkConfig;
import com.galneza.module.pay.base.Callback2;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.ExitDialog2;
import com.galneza.wight.RealNameDialog;

public abstract class PayBaseFragment extends PayInfoFragment implements View.OnClickListener
{
    private ImageView backButton;
    private TextView titleView;
    private ImageView closeButton;
    private ExitDialog2 loadingDialog;
    private Button recordButton;
    private Callback2 recordCallback;
    /**
     * 是否已经弹出过确认窗口？
     * 正常流程只需求弹出一次就行了
     */
    private boolean confirmShown = false;
    protected BaseActivity hostActivity;
    
    /**
     * Must be called after onCreateView, since recordButton is only found there. It shows the
     * button and makes this fragment its click handler.
     */
    public void setRecordAction(Callback2 recordCallback, String recordLabel) {
        recordButton.setVisibility(View.VISIBLE);
        recordButton.setText(recordLabel);
        recordButton.setOnClickListener(this);
        
        this.recordCallback = recordCallback;
    }

    protected void confirmThen(ConfirmAction action) {
        if (action == null) {
            return;
        }
        
        // Runs the action straight away when confirmation is off, or when a dialog was already
        // shown and test mode is off. Example with showConfirmDialog true and testMode false: the
        // first call shows the dialog and a second call runs the action directly. With testMode
        // true, every call shows the dialog.
        if (!SdkConfig.showConfirmDialog || (!SdkConfig.testMode && confirmShown)) {
            action.onConfirm();
            return;
        }

        // Set even when getActivity() is null below; in that case no dialog appears and the action
        // is not run.
        confirmShown = true;
        if (getActivity() != null) {
            RealNameDialog realNameDialog = new RealNameDialog(getActivity(), 2);
            // The listener runs the action on verification, or on close when test mode is off.
            realNameDialog.setListener(new ConfirmDialogListener(this, action));
            realNameDialog.show();
        }
    }
    
    public abstract String getTitle();
    
    public void setTitle(String text) {
        titleView.setText(text);
    }
    
    protected final void showLoading(String message) {
        // A new dialog is built only when none is showing, so repeated calls while one is open
        // keep the first message.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // Accepting this dialog dismisses it and calls exitPage; cancelling only dismisses it.
            loadingDialog = new ExitDialog2(getActivity(), new CloseDialogListener(this), message);
            loadingDialog.show();
        }
    }
    
    protected boolean isBackAllowed() {
        return true;
    }
    
    protected final void showDefaultLoading() {
        showLoading("");
    }
    
    protected final void dismissLoading() {
        // Does nothing when no dialog exists or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    
    protected void onBackClicked() {
        getActivity().onBackPressed();
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Resource ids are resolved by name on every click and compared with the clicked view's
        // id.
        if (id == ResourceUtils.getResourceId(getActivity(), "paybase_goback", "id")) {
            onBackClicked();
        } else if (id == ResourceUtils.getResourceId(getActivity(), "paybase_close", "id")) {
            // The prompt reads "confirm the top-up is done?", so the close button asks before
            // leaving instead of exiting at once.
            showLoading("确认充值完成了？");
        } else if (id == ResourceUtils.getResourceId(getActivity(), "paybase_record", "id")) {
            // recordCallback is set only by setRecordAction, which is also the only place the
            // button gets this click listener.
            recordCallback.execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and every view id are looked up by name through ResourceUtils, so the
        // resources must define sjfrg_pay_base and these ids.
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_pay_base", "layout"), container, false);
        backButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_goback", "id"));
        titleView = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_title", "id"));
        closeButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_close", "id"));
        recordButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_record", "id"));
        FrameLayout contentLinearLayout = (FrameLayout) view.findViewById(ResourceUtils.getResourceId(getActivity(), "contentLinearLayout", "id"));

        // The subclass content is built with the same inflater and container and added into the
        // shared frame.
        contentLinearLayout.addView(createContentView(inflater, container, savedInstanceState));

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // getTitle is read once here; setTitle can change the text later.
        titleView.setText(getTitle());
        // Stays hidden until setRecordAction makes it visible.
        recordButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onPause() {
        // Dismisses the dialog on pause so it does not stay open over a fragment that is no longer
        // active.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }
}
