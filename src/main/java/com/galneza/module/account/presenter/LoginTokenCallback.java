/*
 * Receives the random-registration reply started by LoginPresenter.login. When the reply holds a
 * uid and password, it immediately logs in with them, carrying the original context and LoginInfo
 * forward. Rejections and transport failures go to the view's onLoginError with the server or
 * throwable message.
 */
package com.galneza.module.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.galneza.data.RandRegDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.dordavex.blend.common.LoginInfo;
import com.galneza.utils.LogUtil;

class LoginTokenCallback extends ApiCallback<RandRegDao> {
    final Context context;
    final LoginInfo loginInfo;
    final LoginPresenter presenter;

    LoginTokenCallback(LoginPresenter presenter, String tag, String id, Context context, LoginInfo loginInfo) {
        super(tag, id);
        this.presenter = presenter;
        this.context = context;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onFinish() {
        LogUtil.log("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RandRegDao> data) {
        LogUtil.logData(data);
        if (presenter.view != null) {
            if (data.getResult()) {
                RandRegDao dao = data.getData();
                // If the result succeeds but the payload is null or the uid or password is empty,
                // nothing further happens: no login starts and no error reaches the view.
                if (dao != null && !TextUtils.isEmpty(dao.getUid())
                        && !TextUtils.isEmpty(dao.getPassword())) {
                    presenter.loginWithCredentials(context, loginInfo, dao.getUid(), dao.getPassword());
                }
            } else {
                presenter.view.onLoginError(data.getMsg());
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        LogUtil.logError(t);
        if (presenter.view != null) {
            presenter.view.onLoginError(t.getMessage());
        }
    }
}
