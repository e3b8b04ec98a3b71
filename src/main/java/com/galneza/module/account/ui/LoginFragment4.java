/*
 * Shows the account-and-password login screen and drives it through a RecoverPresenter, which the
 * constructor creates and which hands itself back through setPresenter. Each onResume asks the
 * presenter to load an account, and an AUTO_LOGIN instance also submits once. onPause cancels any
 * pending request. A login reply saves the credentials if accepted, replaces the float menu with
 * one entry, goes to GameSdk and closes the activity.
 */
package com.galneza.module.account.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.main.GameSdk;
import com.galneza.module.BaseFragment;
import com.galneza.module.account.contract.CustomFindPresenter;
import com.galneza.module.account.contract.CustomFindView;
import com.galneza.module.account.presenter.RecoverPresenter;
import com.galneza.data.FloatDao;
import com.galneza.data.FloatItemDao;
import com.galneza.data.LoginDao;
import com.galneza.net.model.BaseData;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.LogUtil;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog2;
import com.galneza.wight.LoadingDialogBuilder2;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment4 extends BaseFragment implements View.OnClickListener, CustomFindPresenter {
    /**
     * The mode value newInstance stores under TAG; only this value turns on auto login in
     * onCreate.
     */
    public static final int AUTO_LOGIN = 1001;
    public static final int MODE_REGISTER = 2001;
    public static String TAG = LoginFragment4.class.getName();
    private static String CLIP_ACCOUNT_KEY = "clipUserAccout";
    private static String CLIP_PASSWD_KEY = "clipUserPasswd";

    private EditText accountInput;
    private EditText passwordInput;

    private TextView findPwdView;
    private TextView registerView;
    private Button loginButton;
    private ImageView backView;

    private FindPwdFragment findPwdFragment;
    private RegisterFragment2 registerFragment;

    /**
     * Set from the inputs by submitLogin and read again by onLoginSuccess when saving, so they
     * hold the last submitted values.
     */
    private String account;
    private String password;

    private LoadingDialog2 loadingDialog;

    /**
     * Set in onCreate for AUTO_LOGIN and cleared on the next onResume, so the automatic submit
     * happens once per onCreate, not on every resume.
     */
    private boolean autoLoginPending = false;
    /**
     * Assigned only through setPresenter during construction; the lifecycle methods use it without
     * a null check.
     */
    CustomFindView presenter;

    public LoginFragment4() {
        // the presenter registers itself through setPresenter
        new RecoverPresenter(this);
    }

    /**
     * For example, newInstance(AUTO_LOGIN) stores 1001 under TAG, so onResume submits without a
     * tap; any other mode just shows the form.
     */
    public static LoginFragment4 newInstance(int mode) {
        LoginFragment4 fragment = new LoginFragment4();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG, mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static LoginFragment4 newInstanceWithCredentials(String account,String password) {
        LoginFragment4 fragment = new LoginFragment4();
        Bundle bundle = new Bundle();
        bundle.putString(CLIP_ACCOUNT_KEY, account);
        bundle.putString(CLIP_PASSWD_KEY, password);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so arguments from
            // newInstanceWithCredentials never trigger auto login.
            if (arguments.getInt(TAG) == AUTO_LOGIN) {
                autoLoginPending = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layouts and ids are looked up by name at run time through ResourceUtils, so renaming a
        // resource breaks these lookups without a compile error.
        View v = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_login_sj", "layout"), container, false);

        findPwdView = v.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_btn_find_pwd", "id"));
        registerView = v.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_btn_register", "id"));
        loginButton = v.findViewById(ResourceUtils.getResourceId(getActivity(), "btn_login", "id"));
        accountInput = v.findViewById(ResourceUtils.getResourceId(getActivity(), "et_userName", "id"));
        passwordInput = v.findViewById(ResourceUtils.getResourceId(getActivity(), "et_pwd", "id"));
        backView = v.findViewById(ResourceUtils.getResourceId(getActivity(), "back", "id"));

        findPwdView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        accountInput.setOnClickListener(this);
        CommonUtils.setViewLayout(accountInput, 0, 0,0, 50, 50);
        CommonUtils.setViewLayout(passwordInput, 0, 0,0, 50, 50);

        return v;
    }

    private void submitLogin() {
        // Both values are trimmed, so input made only of spaces counts as empty: no request is
        // sent and the user sees no message.
        account = accountInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (!"".equals(account) && !"".equals(password)) {
            // The dialog is shown before the request so that its click can cancel it.
            showLoadingDialog();
            presenter.login(getActivity(), account, password);
        }
    }




    @Override
    public void onLoginSuccess(BaseData<LoginDao> data) {
        hideLoadingDialog();
        LogUtil.log(data);
        // Saving depends on the result flag, but the menu and message steps below run for any
        // reply that reaches here and read its payload.
        if (data.getResult()) {
            UserManager.getInstance().saveAccount(account, password, data.getData().getUid());
        }
        // Builds one menu entry with an empty icon URL, action "zhanghu" and no red point; setMenu
        // then replaces whatever menu the float data held.
        FloatItemDao dao = new FloatItemDao();
        dao.setIconUrl("");
        dao.setAction("zhanghu");
        dao.setRedPoint(false);
        List<FloatItemDao> menu = new ArrayList<>();
        menu.add(dao);

        FloatDao floatDaoTemp = data.getData().getFloatPoint();
        floatDaoTemp.setMenu(menu);
        data.getData().setFloatPoint(floatDaoTemp);

        GameSdk.getInstance().sendMessage(GameSdk.MSG_LOGIN_RESULT, data);
        finishActivity();
    }

    @Override
    public void setPresenter(CustomFindView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        hideLoadingDialog();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Creates the dialog on first use, with cancelling disabled and a click listener that cancels
     * the request. Later calls reuse it and show it only if it is hidden.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder2(getActivity())
                    .setClickable(true)
                    .setMessage("登录中...")
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new CancelClickListener(this))
                    .build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public boolean isViewActive() {
        return isAdded();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceUtils.getResourceId(getActivity(), "tv_btn_find_pwd", "id")) {
            // The find-password screen is created once and reused, while registration below builds
            // a new fragment on every tap.
            if (findPwdFragment == null) {
                findPwdFragment = new FindPwdFragment();
            }
            replaceFragment(findPwdFragment, true);
        } else if (id == ResourceUtils.getResourceId(getActivity(), "tv_btn_register", "id")) {
            registerFragment = new RegisterFragment2();
            replaceFragment(registerFragment, true);
        } else if (id == ResourceUtils.getResourceId(getActivity(), "back", "id")) {
            getActivity().onBackPressed();
        } else if (id == ResourceUtils.getResourceId(getActivity(), "btn_login", "id")) {
            submitLogin();
        } else if (id == ResourceUtils.getResourceId(getActivity(), "et_userName", "id")) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Any request still pending when the screen pauses is cancelled through the presenter.
        presenter.cancelRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadAccount runs before the auto-login check. submitLogin reads whatever the inputs hold
        // at that moment, and sends nothing if either is empty.
        presenter.loadAccount();
        if(autoLoginPending){
            autoLoginPending = false;
            submitLogin();
        }
    }

    @Override
    public void fillCredentials(String account, String password) {
        accountInput.setText(account);
        passwordInput.setText(password);
    }

}
