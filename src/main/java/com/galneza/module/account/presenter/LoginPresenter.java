/*
 * Drives a one-tap login in two steps. login asks the server to register a random account, and
 * LoginTokenCallback feeds the returned uid and password back into loginWithCredentials, whose
 * reply goes to LoginResultCallback. Both steps share the single subscription field, so the second
 * request replaces the first and unsubscribe cancels whichever is current.
 */
package com.galneza.module.account.presenter;

import android.content.Context;

import com.galneza.config.SdkConfig;
import com.galneza.module.account.contract.LoginView;
import com.galneza.network.LoginRequest;
import com.galneza.network.UserRequest;
import com.galneza.net.api.FormApi;
import com.galneza.payment.params.RequestParams;
import com.galneza.d.retrofit.CallWrapper;
import com.dordavex.blend.common.LoginInfo;
import com.galneza.utils.ChannelUtils;

import java.util.HashMap;

public class LoginPresenter implements LoginView {
    FormApi loginRequest = null;
    CallWrapper subscription;

    com.galneza.module.account.contract.LoginPresenter view;


    public LoginPresenter(com.galneza.module.account.contract.LoginPresenter loginView) {
        this.view = loginView;
        this.view.setPresenter(this);
    }


    @Override
    public void subscribe() {

    }


    @Override
    public void login(Context context, LoginInfo info) {
        // agentCode starts as the raw channel code, so any channel without either prefix is sent
        // unchanged.
        String agentCode = SdkConfig.channelCode;
        // channel codes with these prefixes are converted before being sent
        if (SdkConfig.channelCode.startsWith("appbox_")
                || SdkConfig.channelCode.startsWith("yxhz_")) {
            agentCode = ChannelUtils.resolveAgent(SdkConfig.channelCode);
        }
        HashMap<String, Object> param = RequestParams.buildInitParams(context, SdkConfig.appId, agentCode);
        subscription = UserRequest.getInstance()
                .randRegister(SdkConfig.appId + "", SdkConfig.appKey, param);
        subscription.enqueue(new LoginTokenCallback(this, SdkConfig.appKey, null, context, info));

    }


    @Override
    public void loginWithCredentials(Context context, LoginInfo info, String account, String password) {
        // Unlike login, this step takes the app id for the parameters from info rather than
        // SdkConfig, and sends the channel code without prefix conversion.
        final HashMap<String, Object> param = RequestParams.buildLoginParams(context, info.getAppid(), account, password, SdkConfig.channelCode);
        subscription = LoginRequest.getInstance()
                .requestLogin(SdkConfig.appId + "", SdkConfig.appKey, param);
        // account and password are carried by the callback so they can be saved once the server
        // accepts them.
        subscription.enqueue(new LoginResultCallback(this, SdkConfig.appKey, null, account, password));

    }


    @Override
    public void unsubscribe() {
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
