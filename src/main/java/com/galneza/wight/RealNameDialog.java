/*
 * Dialog for two account checks that share one form: binding a phone number through an SMS code,
 * and real-name verification by name and ID number. The boolean phoneMode selects both the layout
 * and the request. When false, the dialog shows the phone field, code field and send button, and
 * submit sends a bind request; when true, it shows name and ID fields, and submit sends an ID
 * validation. Requests run asynchronously, and their observer classes write back into toastText or
 * call listener, which is why those two fields are package-visible. startMode, given at
 * construction, can fix one layout in onCreate and hide the switch link.
 */
package com.galneza.wight;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.wight.BaseDialog;
import com.galneza.config.SdkConfig;
import com.galneza.network.UserRequest;
import com.galneza.payment.params.RequestParams;
import com.galneza.d.retrofit.DefaultRequestSigner;
import com.galneza.d.retrofit.ParamsBuilder;
import com.galneza.d.retrofit.RequestSigner;
import com.galneza.user.UserAccount;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.LogUtil;
import com.galneza.utils.Preconditions;
import com.galneza.utils.ResourceUtils;

import java.util.HashMap;

public class RealNameDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The success callbacks read this without a null check, so it must be set through setListener
     * before the user can submit.
     */
    RealNameListener listener;
    /**
     * false means the phone-binding layout and request; toggleMode flips it and rewrites the form
     * to match.
     */
    private boolean phoneMode = false;
    /**
     * The values 1 and 2 lock the dialog into one layout in onCreate; any other value leaves the
     * switch link visible.
     */
    private int startMode;
    private Button bindButton;
    private Button closeButton;
    private Button sendCodeButton;
    private EditText nameEdit;
    private EditText idEdit;
    private EditText codeEdit;
    private TextView changeModeText;
    private TextView titleText;
    private ImageView nameIcon;
    private ImageView idIcon;
    private TextView serviceText;
    /**
     * Status line shared with the request observers, which write server messages and errors into
     * it.
     */
    TextView toastText;


    RequestSigner service;

    public RealNameDialog(Context context, int modes) {
        super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
        this.startMode = modes;

        service = ParamsBuilder.getInstance().createInstance(DefaultRequestSigner.class);
    }

    /**
     * Cached for hiding the keyboard; it is set in onCreate, cleared in dismiss and fetched again
     * lazily in onTouchEvent.
     */
    InputMethodManager inputMethod;

    /**
     * Drops the input manager reference; the next touch event fetches it again.
     */
    @Override
    public void dismiss() {
        inputMethod = null;
        super.dismiss();
    }

    public void setListener(RealNameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by resource name on each click, so the layout must define these names.
        int id = v.getId();
        if (id == ResourceUtils.getId(getContext(), "btn_bind_identify")) {
            submit();
        } else if (id == ResourceUtils.getId(getContext(), "btn_rn_close")) {
            if (listener != null) {
                listener.onClose(this);
            }
        } else if (id == ResourceUtils.getId(getContext(), "tv_rn_change")) {
            toggleMode();
        } else if (id == ResourceUtils.getId(getContext(), "btn_rn_send")) {
            sendCode();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_identify"));
        setCancelable(false);
        bindButton = (Button) findViewById(ResourceUtils.getId(getContext(), "btn_bind_identify"));
        closeButton = (Button) findViewById(ResourceUtils.getId(getContext(), "btn_rn_close"));
        changeModeText = (TextView) findViewById(ResourceUtils.getId(getContext(), "tv_rn_change"));
        sendCodeButton = (Button) findViewById(ResourceUtils.getId(getContext(), "btn_rn_send"));
        nameEdit = (EditText) findViewById(ResourceUtils.getId(getContext(), "et_rn_name"));
        idEdit = (EditText) findViewById(ResourceUtils.getId(getContext(), "et_rn_id"));
        codeEdit = (EditText) findViewById(ResourceUtils.getId(getContext(), "et_verification_code"));
        titleText = (TextView) findViewById(ResourceUtils.getId(getContext(), "tv_rn_title"));
        toastText = (TextView) findViewById(ResourceUtils.getId(getContext(), "tv_rn_toast"));
        serviceText = (TextView) findViewById(ResourceUtils.getId(getContext(), "tv_kefu"));
        nameIcon = (ImageView) findViewById(ResourceUtils.getId(getContext(), "iv_rn_name"));
        idIcon = (ImageView) findViewById(ResourceUtils.getId(getContext(), "iv_rn_id"));
        bindButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        changeModeText.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(SdkConfig.servicePhone) && serviceText != null) {
            serviceText.setText(SdkConfig.servicePhone);
        }
        // Both branches set phoneMode to the opposite of the wanted layout because toggleMode
        // flips it first: 2 ends with phoneMode true (name and ID), and 1 ends with false (phone
        // and code).
        if (startMode == 2) {
            phoneMode = false;
            toggleMode();
            changeModeText.setVisibility(View.GONE);
        } else if (startMode == 1) {
            phoneMode = true;
            toggleMode();
            changeModeText.setVisibility(View.GONE);
        }
        inputMethod = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    private void submit() {
        // Phone path: nameEdit holds the phone number here, because toggleMode reuses that field
        // with a numeric input type.
        if (!phoneMode) {
            final UserAccount account = UserManager.getInstance().getCurrentUser();
            String phone = nameEdit.getText().toString().trim();
            //验证码
            String code = codeEdit.getText().toString().trim();
            // Only emptiness is checked here; the number's format is checked only in sendCode
            // through Preconditions.isPhoneNumber.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                toastText.setText("电话号码格式错误");
                return;
            }
            // getCurrentUser must return a user, because account.userId is read without a check.
            HashMap params = RequestParams.buildVerifyCodeParams(getContext(), account.userId, code, phone, SdkConfig.appId);
            // The app id is turned into a string by concatenation, the app key also serves as the
            // observer token, and the sk argument is null.
            UserRequest.getInstance().boundPhone(SdkConfig.appId+"", SdkConfig.appKey, params)
                    .enqueue(new BindPhoneObserver(this, SdkConfig.appKey, null));
        } else {
            // Real-name path: nameEdit carries the name and idEdit the ID number; both only need
            // to be non-empty.
            final UserAccount account = UserManager.getInstance().getCurrentUser();
            String first = nameEdit.getText().toString().trim();
            String second = idEdit.getText().toString().trim();
            if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
                toastText.setText("名字或者证件号码格式错误");
                return;
            }
            HashMap params = RequestParams.buildRealNameParams(getContext(), (SdkConfig.appId)+"", SdkConfig.channelCode, account.userId, first, second);
            UserRequest.getInstance().idcardValidation(SdkConfig.appId+"", SdkConfig.appKey, params)
                    .enqueue(new VerifyNameObserver(this, SdkConfig.appKey, null));
        }
    }

    /**
     * Any press on the dialog that no child view consumed hides the soft keyboard of the focused
     * view, then default touch handling continues.
     */
    @SuppressLint("InputMethodService")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.debug("onTouchEvent:" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                // dismiss clears the reference, so a touch after dismissal looks the service up
                // again.
                if (inputMethod == null) {
                    inputMethod = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                inputMethod.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
        return super.onTouchEvent(event);
    }

    private void sendCode() {
        // The waiting text is shown first and is overwritten by the observer or by the format
        // error below.
        toastText.setText("正在获取，请稍后");
        final UserAccount account = UserManager.getInstance().getCurrentUser();
        String phone = nameEdit.getText().toString().trim();
        // The number must be non-empty and pass Preconditions.isPhoneNumber before any request is
        // built.
        if (!TextUtils.isEmpty(phone) && Preconditions.isPhoneNumber(phone)) {

            HashMap params = RequestParams.buildPhoneParams(getContext(), SdkConfig.appId, account.userId, phone);
            CommonUtils.beforeRequest();

            UserRequest.getInstance().getCodeBoundPhone(SdkConfig.appId+"", SdkConfig.appKey, params)
                    .enqueue(new BindPhoneCodeObserver(this, SdkConfig.appKey, null));
        } else {
            toastText.setText("电话号码格式错误");

        }

    }

    /**
     * Flips phoneMode and rebuilds the form, clearing every field and the toast so no input
     * carries over between modes; for example, starting from false it shows the name and ID
     * fields, hides the code field and send button, and sets the switch link to offer phone
     * verification.
     */
    private void toggleMode() {
        if (!phoneMode) {
            phoneMode = true;
            titleText.setText(ResourceUtils.getStringId(getContext(), "sj_real_name"));
            nameIcon.setImageResource(ResourceUtils.getDrawableId(getContext(), "sj_rn_name"));
            idIcon.setImageResource(ResourceUtils.getDrawableId(getContext(), "sj_rn_id"));
            nameEdit.setText("");
            nameEdit.setHint("请填写姓名");
            nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            idEdit.setText("");
            idEdit.setVisibility(View.VISIBLE);
            codeEdit.setText("");
            codeEdit.setVisibility(View.GONE);
            // Restricts codeEdit to the characters in the sj_xianzhi string resource; the
            // phone-mode branch does not reset this key listener, so it stays after switching
            // back.
            String regularExpression = getContext().getResources().getString(ResourceUtils.getStringId(getContext(), "sj_xianzhi"));
            codeEdit.setKeyListener(DigitsKeyListener.getInstance(regularExpression));
            sendCodeButton.setVisibility(View.GONE);
            changeModeText.setText("手机验证");
            toastText.setText("");
        } else {
            phoneMode = false;
            titleText.setText(ResourceUtils.getStringId(getContext(), "sj_mobile_registration"));
            nameIcon.setImageResource(ResourceUtils.getDrawableId(getContext(), "sj_rn_phone_num"));
            idIcon.setImageResource(ResourceUtils.getDrawableId(getContext(), "sj_rn_sms_verification"));
            nameEdit.setText("");
            nameEdit.setHint("请填写手机号码");
            nameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            idEdit.setText("");
            // INVISIBLE keeps the ID field's space in the layout, whereas GONE on codeEdit in the
            // other branch removes it.
            idEdit.setVisibility(View.INVISIBLE);
            codeEdit.setText("");
            codeEdit.setVisibility(View.VISIBLE);
            sendCodeButton.setVisibility(View.VISIBLE);
            changeModeText.setText("实名认证");
            toastText.setText("");
        }
    }

    /**
     * Offers a retry after a failed real-name check; the negative button reports a close to
     * listener, and the positive button is wired to ConfirmClickListener.
     */
    final void showRetryDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("提示").setMessage("实名制失败，重新填写信息？")
                .setPositiveButton("确定", new ConfirmClickListener(this))
                .setNegativeButton("取消", new CancelClickListener(this)).create().show();
    }
}
