/*
 * Performs a quick registration. randomRegister asks the server for a random account, and
 * RegisterTokenCallback hands the result to the view, which can then call loginAfterRegister with
 * a user name and password. Both requests share one subscription field, so unsubscribe cancels
 * only the latest. The constructor registers the presenter on the view before any call.
 */
package com.galneza.module.account.presenter;

import android.content.Context;

import com.galneza.config.SdkConfig;
import com.galneza.module.account.contract.LoginCompletePresenter;
import com.galneza.module.account.contract.LoginCompleteView;
import com.galneza.network.LoginRequest;
import com.galneza.network.UserRequest;
import com.galneza.payment.params.RequestParams;
import com.galneza.d.retrofit.CallWrapper;
import com.dordavex.blend.common.LoginInfo;
import com.galneza.utils.ChannelUtils;

import java.util.HashMap;

public class RegisterPresenter implements LoginCompleteView {
    LoginCompletePresenter view;
    CallWrapper subscription;

    public RegisterPresenter(LoginCompletePresenter registerView) {
        this.view = registerView;
        this.view.setPresenter(this);
    }



    @Override
    public void subscribe() {

    }

    @Override
    public void randomRegister(Context context) {
        // agentCode keeps the raw channel code unless one of the two prefixes matches.
        String agentCode = SdkConfig.channelCode;
        // channel codes with these prefixes are converted before being sent
        if (SdkConfig.channelCode.startsWith("appbox_")
                || SdkConfig.channelCode.startsWith("yxhz_")) {
            agentCode = ChannelUtils.resolveAgent(SdkConfig.channelCode);
        }
        HashMap<String, Object> param = RequestParams.buildInitParams(context, SdkConfig.appId, agentCode);
        subscription = UserRequest.getInstance()
                .randRegister(SdkConfig.appId + "", SdkConfig.appKey, param);
        subscription.enqueue(new RegisterTokenCallback(this, SdkConfig.appKey, null));
    }

    @Override
    public void loginAfterRegister(Context context, LoginInfo loginInfo, String username, String password) {
        // With a null context nothing is sent, and the view receives no reply at all.
        if (context != null) {
            // Unlike LoginPresenter, the agent here comes from loginInfo rather than SdkConfig.
            HashMap<String, Object> param = RequestParams.buildLoginParams(context, loginInfo.getAppid(), username, password, loginInfo.getAgent());
            subscription = LoginRequest.getInstance()
                    .requestLogin(SdkConfig.appId + "", SdkConfig.appKey, param);
            subscription.enqueue(new RegisterResultCallback(this, SdkConfig.appKey, null));
        }
    }

    @Override
    public void unsubscribe() {
        if(subscription!=null){
            subscription.cancel();
        }
    }
}
