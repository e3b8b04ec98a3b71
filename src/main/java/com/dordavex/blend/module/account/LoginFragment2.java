/*
 * Runs the quick-login screen. Once the activity exists, it loads a saved account, or otherwise
 * the configured credentials, into userName and password. The login button sends these, with the
 * intent's LoginInfo, to the presenter behind a loading dialog. onRequestResult, onError and
 * onFailure all close the dialog. Success saves the login, broadcasts it through BlendSdk and
 * finishes the activity. The QQ and WeChat buttons start a platform login through ProgressHelper,
 * gated by the global AppConfig.platformLoginEnabled flag. onResume re-arms that flag and replays
 * a platform login marked as pending.
 */
package com.dordavex.blend.module.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.core.BlendSdk;
import com.dordavex.blend.account.Account;
import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.account.view.PhoneLoginPresenter;
import com.dordavex.blend.module.account.view.PhoneLoginView;
import com.dordavex.blend.module.account2.LoginPresenter;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.utils.ProgressHelper;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.wight.LoadingDialog2;
import com.dordavex.blend.wight.LoadingDialogBuilder2;

import rx.subscriptions.CompositeSubscription;

public class LoginFragment2 extends BaseFragment implements View.OnClickListener, PhoneLoginPresenter {

    /**
     * Created on the first tap of the account-login button and reused for later taps.
     */
    public RegisterFragment3 userLoginFragment;
    /**
     * Assigned only through setPresenter. doLogin, onDestroy and LoginCancelListener all
     * dereference it.
     */
    PhoneLoginView presenter;
    private String userName;
    private String password;
    private LoginInfo loginInfo;
    private Button loginButton, userLoginButton;
    private ImageView qqButton, wxButton;
    private ProgressHelper progressHelper;
    private LoadingDialog2 loadingDialog;
    /**
     * Remembers which platform ("wx" or "qq") the user last chose, so onResume can retry it.
     */
    private String pendingPlatform;
    private View divider;
    /**
     * Owned by this fragment. LoginCancelListener clears it when the user cancels; clear()
     * unsubscribes the tasks but leaves the composite usable.
     */
    final CompositeSubscription pendingTasks = new CompositeSubscription();


    public LoginFragment2() {
        new LoginPresenter(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getParcelableExtra returns null when the hosting intent has no "sj_login_info" extra,
        // and that null is then passed through to presenter.login.
        this.loginInfo = getActivity().getIntent().getParcelableExtra("sj_login_info");
        loadSavedAccount();


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(ResourceUtils.getResourceId(this.getActivity(), "sjfrg_login_one", "layout"), container, false);
        this.loginButton = (Button) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "btn_login", "id"));
        loginButton.setOnClickListener(this);
        this.userLoginButton = (Button) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "btn_userlogin", "id"));
        userLoginButton.setOnClickListener(this);
        this.qqButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "loginqq", "id"));
        qqButton.setOnClickListener(this);
        this.wxButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "loginwx", "id"));
        wxButton.setOnClickListener(this);
        this.divider = view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "center_line", "id"));
        updateLoginOptions();
        return view;
    }

    private void loadSavedAccount() {
        // progressHelper is created here, in onActivityCreated. onClick and onResume use it, and
        // the fragment lifecycle runs those only after this method.
        progressHelper = new ProgressHelper(this.getActivity());
        // A current account with a non-empty account name wins, and its stored password is used
        // as-is. If that name is empty, userName and password stay null.
        if (AccountManager.getInstance().hasCurrentAccount()) {
            Account currentAccount=AccountManager.getInstance().getCurrentAccount();
            if (currentAccount.account != null && !"".equals(currentAccount.account)) {
                userName = currentAccount.account;
                password = currentAccount.password;

            }
        } else {
            if (AppConfig.credentials.get("userName") != null || !"".equals(AppConfig.credentials.get("userName")) || !"".equals(AppConfig.credentials.get("password"))) {
                // Taking credentials from AppConfig.credentials also switches the global
                // AppConfig.autoLogin off.
                AppConfig.autoLogin = false;
                userName = (String) AppConfig.credentials.get("userName");
                password = (String) AppConfig.credentials.get("password");

            }
        }
    }

    private void doLogin() {
        // The dialog is shown before the request starts, so every result callback has a dialog to
        // dismiss.
        showLoadingDialog();
        presenter.login(getActivity(), loginInfo, userName, password);
    }

    private void showLoadingDialog() {
        // The dialog is built once and reused. Later calls only show it again if it is hidden.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder2(getActivity())
                    .setCancelable(true)
                    .setMessage("登录中...")
                    .setTheme(ResourceUtils.getResourceId(this.getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new LoginCancelListener(this))
                    .build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so every result path and
     * onPause can call it freely.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // Bit 0x1 enables QQ login, bit 0x2 enables WeChat login
    void updateLoginOptions() {
        final int option = AppConfig.thirdLoginFlags;
        // Example: with flags 1, QQ stays and WeChat is hidden; with 0, both are hidden. Hiding
        // either button makes the divider INVISIBLE, which keeps its space in the layout.
        if ((option & 0x2) != 0x2) {
            this.wxButton.setVisibility(View.GONE);
            this.divider.setVisibility(View.INVISIBLE);
        }
        if ((option & 0x1) != 0x1) {
            this.qqButton.setVisibility(View.GONE);
            this.divider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(int code) {
        dismissLoadingDialog();
        showToast("登录失败");
    }


    @Override
    public void setPresenter(PhoneLoginView p) {
        this.presenter = p;
    }

    @Override
    public void onError(String errorMessage) {
        dismissLoadingDialog();
        showToast("登录失败" + ":" + errorMessage);
    }


    @Override
    public void onRequestResult(BaseData<LoginData> loginStatus) {
        dismissLoadingDialog();
        // Stores the credentials this fragment sent together with the uid from the response.
        // getData() must be non-null here.
        AccountManager.getInstance().saveLogin(userName, password, loginStatus.getData().getUid());
        // Other parts of the SDK learn the login result through this message, not through a return
        // value.
        BlendSdk.getInstance().sendObjectMessage(BlendSdk.MSG_LOGIN_RESULT, loginStatus);
        getActivity().finish();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtils.getResourceId(this.getActivity(), "btn_login", "id")) {
            doLogin();

        } else if (id == ResourceUtils.getResourceId(this.getActivity(), "btn_userlogin", "id")) {
            if (userLoginFragment == null) {
                userLoginFragment = new RegisterFragment3();
            }
            openFragment(userLoginFragment, true);
        } else if (id == ResourceUtils.getResourceId(this.getActivity(), "loginwx", "id")) {
            // The flag is global in AppConfig. Turning it off when a platform login starts ignores
            // further QQ or WeChat taps until onResume turns it back on.
            if (AppConfig.platformLoginEnabled) {
                this.progressHelper.loginWithPlatform("wx", AppConfig.appId, AppConfig.appKey);
                pendingPlatform = "wx";
                AppConfig.platformLoginEnabled = false;
            }
        } else if (id == ResourceUtils.getResourceId(this.getActivity(), "loginqq", "id")) {
            if (AppConfig.platformLoginEnabled) {
                progressHelper.loginWithPlatform("qq", AppConfig.appId, AppConfig.appKey);
                pendingPlatform = "qq";
                AppConfig.platformLoginEnabled = false;
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog whenever the fragment pauses. A request that is still running is not
        // cancelled by this.
        dismissLoadingDialog();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onStop();

    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume");
        // Re-arms platform login on every resume. If AppConfig.pendingPlatformLogin was set, the
        // last chosen platform is retried once and the flag is cleared. If no platform was ever
        // tapped, pendingPlatform is null at this point.
        AppConfig.platformLoginEnabled = true;
        if (AppConfig.pendingPlatformLogin) {
            progressHelper.loginWithPlatform(pendingPlatform, AppConfig.appId, AppConfig.appKey);
            AppConfig.pendingPlatformLogin = false;
        }
    }
}
