/*
 * Drives the account-and-password login screen, with links to password recovery and registration
 * and a back button. A login click trims both fields, shows the loading dialog and passes the
 * values to the presenter's openVerify. onRequestResult then saves the account only when the
 * result succeeded, but always posts the result to BlendSdk and finishes the activity. The
 * presenter is started in onResume and stopped in onPause. A fragment built by
 * newInstance(AUTO_LOGIN_FLAG) makes one login attempt on its first resume.
 */
package com.dordavex.blend.module.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.core.BlendSdk;
import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.account.view.ForgotPasswordPresenter;
import com.dordavex.blend.module.account.view.ForgotPasswordView;
import com.dordavex.blend.module.account2.CachedLoginPresenter;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;
import com.dordavex.blend.wight.LoadingDialog2;
import com.dordavex.blend.wight.LoadingDialogBuilder2;

public class RegisterFragment3 extends BaseFragment implements View.OnClickListener, ForgotPasswordPresenter {


    private TextView findPwdView;
    private TextView registerView;
    private Button loginButton;
    private ImageView backButton;
    private EditText phoneField;
    private EditText passwordField;
    private String phoneValue;
    private String passwordValue;
    /**
     * Set only through setPresenter; the CachedLoginPresenter built in the constructor is not kept
     * here.
     */
    ForgotPasswordView presenter;
    private FindPwdFragment findPwdFragment;
    private RegisterFragment2 registerFragment;
    /**
     * Passed to newInstance to request one login attempt on the first onResume; onCreate compares
     * the argument only against this value.
     */
    public static final int AUTO_LOGIN_FLAG = 1001;
    public static final int REGISTER_MODE_FLAG = 2001;
    /**
     * The class name serves as the Bundle key for the newInstance code.
     */
    public static String ARG_KEY = RegisterFragment3.class.getName();
    private LoadingDialog2 loadingDialog;
    /**
     * Set in onCreate and cleared before the attempt in onResume, so auto-login runs at most once
     * after each onCreate.
     */
    private boolean autoLoginPending = false;

    public RegisterFragment3() {
        new CachedLoginPresenter(this);
    }

    public static RegisterFragment3 newInstance(int code) {
        RegisterFragment3 fragment = new RegisterFragment3();
        Bundle arg = new Bundle();
        arg.putInt(ARG_KEY, code);
        fragment.setArguments(arg);
        return fragment;
    }

    private void attemptRegister() {
        // phoneValue and passwordValue are kept so that onRequestResult saves exactly the trimmed
        // values that were submitted.
        this.phoneValue = this.phoneField.getText().toString().trim();
        this.passwordValue = this.passwordField.getText().toString().trim();
        // If either trimmed field is empty, nothing happens: no dialog and no message, so for
        // example a password of only spaces is ignored.
        if (!"".equals(this.phoneValue) && !"".equals(this.passwordValue)) {
            this.showLoadingDialog();
            this.presenter.openVerify(this.getActivity(), this.phoneValue, this.passwordValue);
        }
    }

    @Override
    public void onRequestResult(BaseData<LoginData> result) {
        this.dismissLoadingDialog();
        Logger.log(result);
        // Credentials are saved only for a successful result, while the broadcast and the activity
        // finish below happen either way.
        if (result.isResult()){
            AccountManager.getInstance().saveLogin(this.phoneValue, this.passwordValue, result.getData().getUid());
        }

        BlendSdk.getInstance().sendObjectMessage(BlendSdk.MSG_LOGIN_RESULT, result);
        getActivity().finish();
    }

    @Override
    public void setPresenter(ForgotPasswordView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        this.dismissLoadingDialog();
        this.showMessage(error);
    }

    /**
     * Filling both fields lets a following attemptRegister, such as the auto-login in onResume,
     * submit these values.
     */
    @Override
    public void onVerifyCode(String username, String password) {
        this.phoneField.setText(username);
        this.passwordField.setText(password);
    }

    @Override
    public boolean isValid() {
        // Reports the fragment as valid only while it is attached to an activity.
        return this.isAdded();
    }

    public void showLoadingDialog() {
        // Built once and afterwards only re-shown; its cancel listener closes the presenter and
        // hides this dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder2(this.getActivity())
                    .setCancelable(true)
                    .setMessage("登录中...")
                    .setTheme(ResourceUtils.getResourceId(this.getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new RegisterDialogCancelListener(this))
                    .build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name and compared in turn; clicks on the username field match the
        // last branch, which does nothing.
        int id = v.getId();
        if (id == ResourceUtils.getResourceId(this.getActivity(), "tv_btn_find_pwd", "id")) {
            // The find-password fragment is reused across taps, while every register tap creates a
            // new RegisterFragment2.
            if (findPwdFragment == null) {
                findPwdFragment = new FindPwdFragment();
            }

            showFragment(findPwdFragment, true);
        } else if (id == ResourceUtils.getResourceId(this.getActivity(), "tv_btn_register", "id")) {

            registerFragment = new RegisterFragment2();

            showFragment(registerFragment, true);

        } else if (id == ResourceUtils.getResourceId(this.getActivity(), "back", "id")) {

            getActivity().onBackPressed();

        } else if (id == ResourceUtils.getResourceId(this.getActivity(), "btn_login", "id")) {

            attemptRegister();

        } else if (id == ResourceUtils.getResourceId(this.getActivity(), "et_userName", "id")) {
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing Bundle, or any code other than AUTO_LOGIN_FLAG such as REGISTER_MODE_FLAG,
        // leaves auto-login off; getInt returns 0 for an absent key.
        if (args != null && args.getInt(ARG_KEY) == AUTO_LOGIN_FLAG) {
            autoLoginPending = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceUtils.getResourceId(this.getActivity(), "sjfrg_login_sj", "layout"), container, false);
        this.findPwdView = (TextView) root.findViewById(ResourceUtils.getResourceId(this.getActivity(), "tv_btn_find_pwd", "id"));
        this.registerView = (TextView) root.findViewById(ResourceUtils.getResourceId(this.getActivity(), "tv_btn_register", "id"));
        this.loginButton = (Button) root.findViewById(ResourceUtils.getResourceId(this.getActivity(), "btn_login", "id"));
        this.phoneField = (EditText) root.findViewById(ResourceUtils.getResourceId(this.getActivity(), "et_userName", "id"));
        this.passwordField = (EditText) root.findViewById(ResourceUtils.getResourceId(this.getActivity(), "et_pwd", "id"));
        this.backButton = (ImageView) root.findViewById(ResourceUtils.getResourceId(this.getActivity(), "back", "id"));
        this.findPwdView.setOnClickListener(this);
        this.registerView.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.phoneField.setOnClickListener(this);
        VersionUtils.setCompoundDrawableBounds(this.phoneField, 0, 0, 0, 50, 50);
        VersionUtils.setCompoundDrawableBounds(this.passwordField, 0, 0, 0, 50, 50);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart runs before the pending auto-login, so the presenter is started when
        // attemptRegister calls openVerify; if the fields are still empty the attempt does
        // nothing, but the flag stays cleared.
        this.presenter.onStart();
        if (autoLoginPending) {
            autoLoginPending = false;
            attemptRegister();
        }
    }
}
