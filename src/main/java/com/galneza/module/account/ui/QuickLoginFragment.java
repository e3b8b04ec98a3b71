/*
 * Quick login screen. onActivityCreated reads LoginInfo from the activity intent and loads stored
 * credentials. The login button shows a loading dialog and calls the LoginView that setPresenter
 * supplied. The success, fail and error callbacks dismiss the dialog, and success also rewrites
 * the float menu, passes the result to GameSdk and finishes. Third-party buttons are hidden at
 * creation but still wired, and SdkConfig.thirdPartyLoginReady limits them to one start per
 * resume.
 */
package com.galneza.module.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.galneza.config.SdkConfig;
import com.galneza.data.FloatDao;
import com.galneza.data.FloatItemDao;
import com.galneza.data.LoginDao;
import com.galneza.main.GameSdk;
import com.galneza.module.BaseFragment;
import com.galneza.module.account.contract.LoginPresenter;
import com.galneza.module.account.contract.LoginView;
import com.galneza.net.model.BaseData;
import com.dordavex.blend.common.LoginInfo;
import com.galneza.user.UserAccount;
import com.galneza.user.UserManager;
import com.galneza.utils.LogUtil;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ThirdPartyLogin;
import com.galneza.wight.LoadingDialog2;
import com.galneza.wight.LoadingDialogBuilder2;

import java.util.ArrayList;
import java.util.List;

public class QuickLoginFragment extends BaseFragment implements View.OnClickListener, LoginPresenter {
    /**
     * Created on the first tap of the user-login button and reused on later taps.
     */
    public LoginFragment4 userLoginFragment;
    /**
     * Set only by setPresenter; login, the dialog's cancel listener and onDestroy all dereference
     * it.
     */
    LoginView loginPresenter;
    private Button loginButton;
    private Button userLoginButton;
    private LoadingDialog2 loadingDialog;
    private ImageView qqButton;
    private ImageView wechatButton;
    private View centerLine;
    /**
     * Created in loadLoginInfo, so third-party clicks and the logged-out restart in onResume rely
     * on onActivityCreated having run.
     */
    private ThirdPartyLogin thirdPartyLogin;
    /**
     * Provider of the last third-party start, "wx" or "qq"; onResume reuses it to restart after a
     * logout.
     */
    private String thirdPartyType;
    private LoginInfo loginInfo;
    private String username;
    private String password;

    /**
     * The presenter built here is not stored; loginPresenter stays null until setPresenter is
     * called.
     */
    public QuickLoginFragment() {
        new com.galneza.module.account.presenter.LoginPresenter(this);
    }

    /**
     * The dialog is shown before the request so the wait is visible; only loginInfo is sent, not
     * the stored username and password.
     */
    private void login() {
        showLoading();
        loginPresenter.login(getActivity(), loginInfo);
    }

    /**
     * The current user wins; otherwise the values come from SdkConfig.userInfo and autoLoginEnabled
     * is turned off.
     */
    private void loadLoginInfo() {
        // Built here because it needs the activity, which is only available once the fragment is
        // attached.
        thirdPartyLogin = new ThirdPartyLogin(getActivity());
        UserAccount currentUser = UserManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            username = currentUser.username;
            password = currentUser.password;
        } else if (SdkConfig.userInfo.get("userName") != null || !"".equals(SdkConfig.userInfo.get
                ("userName")) || !("").equals(SdkConfig.userInfo.get("password"))) {
            SdkConfig.autoLoginEnabled = false;
            username = (String) SdkConfig.userInfo.get("userName");
            password = (String) SdkConfig.userInfo.get("password");
        }
    }

    /**
     * Same flow as login, but also sends the username and password chosen by loadLoginInfo.
     */
    private void loginWithCredentials() {
        showLoading();
        loginPresenter.loginWithCredentials(getActivity(), loginInfo, username, password);
    }

    /**
     * The dialog is built once and reused, and a second call only reshows it if hidden, so there
     * are never two dialogs. It is not cancelable, so back does not close it; its clickable
     * listener is the only way out, and it unsubscribes the pending login.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            LoadingDialogBuilder2 builder = new LoadingDialogBuilder2(getActivity());
            builder.setClickable(true)
                    .setMessage("登录中...")
                    .setStyle(ResourceUtils.getResId(getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new LoginButtonListener(QuickLoginFragment.this));
            loadingDialog = builder.build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Does nothing if the dialog was never built or is already hidden, so every callback and
     * onPause can call it unconditionally.
     */
    final void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * The error code is not shown; the user sees only a generic failure toast.
     */
    @Override
    public void onLoginFail(int error_code) {
        dismissLoading();
        Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the float menu with one item whose action is "zhanghu", with an empty icon URL and
     * no red point. It assumes data.getData() and its float point are non-null.
     */
    @Override
    public void onLoginSuccess(BaseData<LoginDao> data) {
        dismissLoading();
        FloatItemDao dao = new FloatItemDao();
        dao.setIconUrl("");
        dao.setAction("zhanghu");
        dao.setRedPoint(false);
        List<FloatItemDao> daos = new ArrayList<>();
        daos.add(dao);
        FloatDao floatDao = data.getData().getFloatPoint();
        floatDao.setMenu(daos);
        data.getData().setFloatPoint(floatDao);
        // The login result is passed to the SDK under GameSdk.MSG_LOGIN_RESULT before the screen closes.
        GameSdk.getInstance().sendMessage(GameSdk.MSG_LOGIN_RESULT, data);
        finishLogin();
    }

    @Override
    public void setPresenter(LoginView presenter) {
        loginPresenter = presenter;
    }

    /**
     * The server message is appended after a colon to the generic failure text.
     */
    @Override
    public void onLoginError(String message) {
        dismissLoading();
        Toast.makeText(getActivity(), "登录失败" + ":" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from onCreateView, so the third-party buttons start hidden even though their click
     * listeners are attached. INVISIBLE keeps the line's space in the layout, while GONE removes
     * the buttons.
     */
    void hideThirdPartyLogin() {
        qqButton.setVisibility(View.GONE);
        centerLine.setVisibility(View.INVISIBLE);
        wechatButton.setVisibility(View.GONE);
        centerLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loginInfo is null when the intent has no "sj_login_info" extra.
        loginInfo = getActivity().getIntent().getParcelableExtra("sj_login_info");
        loadLoginInfo();
    }

    /**
     * Ids are resolved by name on each click and compared with the clicked view's id; an id
     * matching no branch is ignored.
     */
    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == ResourceUtils.getResId(getActivity(), "btn_login", "id")) {
            login();
        } else if (resId == ResourceUtils.getResId(getActivity(), "btn_userlogin", "id")) {
            if (userLoginFragment == null) {
                userLoginFragment = new LoginFragment4();
            }
            showFragment(userLoginFragment, true);
        } else if (resId == ResourceUtils.getResId(getActivity(), "loginwx", "id")) {
            // thirdPartyLoginReady works as a one-shot gate so repeated taps do not start several
            // third-party logins; onResume re-enables it.
            if (SdkConfig.thirdPartyLoginReady) {
                thirdPartyLogin.startLogin("wx", SdkConfig.appId, SdkConfig.channelCode);
                thirdPartyType = "wx";
                SdkConfig.thirdPartyLoginReady = false;
            }
        } else if (resId == ResourceUtils.getResId(getActivity(), "loginqq", "id")) {
            if (SdkConfig.thirdPartyLoginReady) {
                thirdPartyLogin.startLogin("qq", SdkConfig.appId, SdkConfig.channelCode);
                thirdPartyType = "qq";
                SdkConfig.thirdPartyLoginReady = false;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "sjfrg_login_one",
                "layout"), container, false);
        loginButton = (Button) view.findViewById(ResourceUtils.getResId(getActivity(), "btn_login",
                "id"));
        loginButton.setOnClickListener(this);
        userLoginButton = (Button) view.findViewById(ResourceUtils.getResId(getActivity(),
                "btn_userlogin", "id"));
        userLoginButton.setOnClickListener(this);
        qqButton = (ImageView) view.findViewById(ResourceUtils.getResId(getActivity(), "loginqq",
                "id"));
        qqButton.setOnClickListener(this);
        wechatButton = (ImageView) view.findViewById(ResourceUtils.getResId(getActivity(),
                "loginwx", "id"));
        wechatButton.setOnClickListener(this);
        centerLine = view.findViewById(ResourceUtils.getResId(getActivity(), "center_line", "id"));
        hideThirdPartyLogin();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing ends any pending login so no result arrives after the fragment is gone.
        loginPresenter.unsubscribe();
    }

    /**
     * Hides the dialog while the screen is not visible; showLoading can bring it back on the next
     * login.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissLoading();
    }

    /**
     * Each resume reopens the third-party gate. If SdkConfig.loggedOut is set, the login is
     * restarted with the last provider and the flag cleared, so this restart happens once per
     * logout.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("onResume");
        SdkConfig.thirdPartyLoginReady = true;
        if (SdkConfig.loggedOut) {
            thirdPartyLogin.startLogin(thirdPartyType, SdkConfig.appId,
                    SdkConfig.channelCode);
            SdkConfig.loggedOut = false;
        }

    }
}
