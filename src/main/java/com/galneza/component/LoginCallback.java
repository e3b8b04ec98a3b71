/*
 * Handles the answer to LoginAcivity's login request. When the response is marked successful, it
 * saves the account using the user name and the activity's encrypted password. Every success
 * response, whatever its result flag, is forwarded to GameSdk as a login-result message. onFinish
 * hides the loading dialog and closes the activity; onFailure only hides the dialog and shows a
 * toast.
 */
package com.galneza.component;

import android.widget.Toast;

import com.galneza.data.LoginDao;
import com.galneza.main.GameSdk;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.user.UserManager;
import com.galneza.utils.LogUtil;

class LoginCallback extends ApiCallback<LoginDao> {

    final String userName;
    final LoginAcivity activity;

    LoginCallback(LoginAcivity activity, String tag, String key, String userName) {
        super(tag, key);
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onFinish() {
        LogUtil.debug("onCompleted");
        activity.hideDialog();
        activity.finish();
    }

    @Override
    public void onSuccess(BaseData<LoginDao> loginDaoBaseData) {
        LogUtil.debug(loginDaoBaseData);
        if (loginDaoBaseData.getResult()) {
            // getData is read only when the result flag is true; the whole response is forwarded
            // in both cases.
            UserManager.getInstance().saveUser(userName, activity.pwd, loginDaoBaseData.getData().getUid());
        }
        GameSdk.getInstance().sendMessage(GameSdk.MSG_LOGIN_RESULT, loginDaoBaseData);
    }

    @Override
    public void onFailure(Throwable e) {
        LogUtil.error(e);
        activity.hideDialog();
        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
    }
}
