/*
 * Shows a dialog-sized screen that waits two seconds and then logs in with the first saved name
 * and password, unless the user taps the change-account control first. initViews sizes the window,
 * creates the ServerApi, binds the views and calls scheduleAutoLogin. The delayed Runnable checks
 * autoLoginState, and onClick sets that to 2, so a switch stops the pending login. Results come
 * back through onEloginlistenter. On success the account and credentials are stored and the screen
 * closes; on failure loginActivity takes over.
 */
package com.galretec.sdk.family.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galretec.sdk.api.ServerApi;
import com.galretec.sdk.config.Config2;
import com.galretec.sdk.database.UserDatabase;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.dao.UserInfo;
import com.galretec.sdk.e.FloatWindow;
import com.galretec.sdk.intfase.onEloginlistenter;
import com.galretec.sdk.core.SdkManager;
import com.galretec.sdk.utils.DeviceUtils;
import com.galretec.sdk.utils.ResourceUtil;
import com.galretec.sdk.utils.ToastUtils;

import java.util.ArrayList;

public class AutomaticLoginActivity extends Activity implements View.OnClickListener,onEloginlistenter {
    TextView userNameView,changeCountView;
    ImageView loadingImage;
    String userName,password;
    ServerApi loginPresenter;
    /**
     * Set to this activity in initViews and handed to ServerApi.login, so login results arrive in
     * onLoginSuccess or onLoginError here.
     */
    onEloginlistenter loginListener;

    public static void start(Context context) {
        Intent intent = new Intent(context, AutomaticLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Built during construction on the main thread, so the delayed login Runnable also runs on the
     * UI thread and can touch views.
     */
    Handler handler = new Handler();
    int autoLoginState = 1;//1为自动登录状态，2为切换账号状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResourceId(this,"layout","activity_automatic_login"));
        initViews();

    }

    protected void initViews() {
        Display mDisplay = getWindowManager().getDefaultDisplay();
        loginListener=this;


        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        if (DeviceUtils.isPortrait(this)) {
            // Only the width is set: 90% of the display width in portrait (e.g. 1080 px gives 972)
            // and 70% in landscape (e.g. 1920 px gives 1344). The height comes from the layout.
            mParams.width = (int) (mDisplay.getWidth() * 0.9);
        } else {
            mParams.width = (int) (mDisplay.getWidth() * 0.7);
        }
        getWindow().setAttributes(mParams);

        loginPresenter = new ServerApi(this);

        changeCountView =findViewById(ResourceUtil.getViewId(this,"sdk_tv_fastChangeCount"));

        loadingImage =findViewById(ResourceUtil.getViewId(this,"sdk_iv_fastLoading"));
        userNameView =findViewById(ResourceUtil.getViewId(this,"sdk_tv_fastUserName"));

        changeCountView.setOnClickListener(this);
        loadingImage.setAnimation(ToastUtils.createRotateAnimation());

        // This must run after userNameView is bound, because scheduleAutoLogin writes the saved
        // name into it.
        scheduleAutoLogin();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getViewId(this,"sdk_tv_fastChangeCount")) {
            // The state changes before finishing so that the already-posted Runnable skips the
            // login when it fires.
            autoLoginState = 2;
            AutomaticLoginActivity.this.finish();
            com.galretec.sdk.family.ui.loginActivity.start(AutomaticLoginActivity.this);
        }
    }

    private void scheduleAutoLogin() {
        // Only entry 0 is used. With an empty list no name is shown and no login is posted, so the
        // spinner keeps turning until the user taps change-account.
        ArrayList<UserInfo> namePasswords = UserDatabase.getInstance(this).getNamePasswords();
        if (namePasswords.size() > 0) {
            userName = namePasswords.get(0).getUserName();
            password = namePasswords.get(0).getUserPass();
            userNameView.setText(userName);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only state 1 logs in. Any other state makes the delayed task do nothing.
                    switch (autoLoginState) {

                        case 1:
                            loginPresenter.login(userName, password, loginListener);
                            break;
                    }
                }
            }, 2000);

        }

    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        // A null bean is ignored and the screen stays open.
        if (userBean != null) {
            Config2.loggedIn = true;
            // The table is cleared before the insert below, so afterwards it holds only the
            // account that just logged in.
            UserDatabase.getInstance(this).clearAll();
            SdkManager.getInstance().loginListener.onLoginSuccess(userBean);
            FloatWindow.getInstance(SdkManager.getInstance().getContext()).show();
            //存储登录成功的用户信息及名字密码
            UserDatabase.getInstance(this).insertUser(userBean);
            // The mobile number is saved as the login name when present. It falls back to the user
            // name when the mobile is null or empty. The saved password is the one read from the
            // stored list.
            String name = userBean.getMobile();
            if (TextUtils.isEmpty(name)) {
                name = userBean.getUserName();
            }
            UserDatabase.getInstance(this).saveNamePassword(name, password);
            finish();
        }
    }

    @Override
    public void onLoginError(String errorMsg) {
        // The saved account could not log in: the account login screen takes over, as 切换账号 does.
        finish();
        com.galretec.sdk.family.ui.loginActivity.start(AutomaticLoginActivity.this);
    }

}
