package com.galneza.module.account.presenter;

import android.content.Context;

import com.galneza.config.SdkConfig;
import com.galneza.module.account.contract.CustomFindPresenter;
import com.galneza.module.account.contract.CustomFindView;
import com.galneza.network.LoginRequest;
import com.galneza.payment.params.RequestParams;
import com.galneza.d.retrofit.CallWrapper;
import com.galneza.user.UserAccount;
import com.galneza.user.UserManager;

import java.util.HashMap;

/**
 * Presenter for the account login screen; it implements the view contract and registers itself
 * with the given callback on construction.
 */
public class RecoverPresenter implements CustomFindView {
    CustomFindPresenter callback;
    private UserAccount user;
    private CallWrapper request;


    public RecoverPresenter(CustomFindPresenter callback) {
        this.callback = callback;
        // Attaching here means the callback can call back into this object as soon as the
        // constructor returns.
        this.callback.setPresenter(this);
    }

    /**
     * 加载账号数据
     */
    @Override
    public void loadAccount() {
        // The account shown is whatever the user manager holds now; with no current user nothing
        // is shown.
        user = UserManager.getInstance().getUser();
        if (user != null && callback != null) {
            callback.fillCredentials(user.userName, user.password);
        }
    }

    /**
     * 账号登录提交
     */
    @Override
    public void login(Context context, String account, String password) {
        // Both the request params and the request tag take the shared SdkConfig.appId, so whatever
        // app id was set there last is the one sent.
        HashMap params = RequestParams.buildLoginParams(context,
                SdkConfig.appId, account, password, SdkConfig.channelCode);
        request = LoginRequest.getInstance().requestLogin(
                "" + SdkConfig.appId,
                SdkConfig.appKey,
                params
        );
        // The app key is passed as the callback tag, and a null key is passed on.
        request.enqueue(new RecoverCallback(
                this, SdkConfig.appKey,
                null
        ));
    }


    @Override
    public void cancelRequest() {
        // Only the latest request is kept, so only that one can be cancelled.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void detach() {

    }
}
