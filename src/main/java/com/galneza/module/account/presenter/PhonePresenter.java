/*
 * Runs the phone-based account flows: sending a verification code, registering with phone and
 * password, and registering with phone and SMS code, each through its own callback. sendCode and
 * registerBySms check the number with Preconditions before any request, while registerByPhone
 * sends what it is given. Every call overwrites the one subscription field, so unsubscribe cancels
 * only the latest request.
 */
package com.galneza.module.account.presenter;

import android.content.Context;

import com.galneza.config.SdkConfig;
import com.galneza.module.account.contract.SecurityFindPresenter;
import com.galneza.module.account.contract.SecurityFindView;
import com.galneza.network.UserRequest;
import com.galneza.payment.params.RequestParams;
import com.galneza.d.retrofit.CallWrapper;
import com.galneza.d.retrofit.DefaultRequestSigner;
import com.galneza.d.retrofit.ParamsBuilder;
import com.galneza.d.retrofit.RequestSigner;
import com.galneza.utils.ChannelUtils;
import com.galneza.utils.Preconditions;

import java.util.HashMap;

public class PhonePresenter implements SecurityFindView {
    /**
     * Package-visible so the callbacks can update it; the constructor registers this presenter on
     * it right away.
     */
    SecurityFindPresenter view;

    private CallWrapper subscription;
    RequestSigner api;

    public PhonePresenter(SecurityFindPresenter registerView) {
        this.view = registerView;
        this.view.setPresenter(this);
        api = ParamsBuilder.getInstance().createInstance(DefaultRequestSigner.class);
    }


    @Override
    public void subscribe() {
    }

    @Override
    public void sendCode(Context context, String phone) {
        // A null or malformed number never reaches the network; the view gets a fixed error
        // message instead. Unlike registerBySms, view is not null-checked here.
        if (phone != null && Preconditions.isValidPhone(phone)) {
            HashMap<String, Object> param = RequestParams.buildMobileParams(context, SdkConfig.appId, phone, SdkConfig.channelCode);
            subscription = UserRequest.getInstance()
                    .getCode(SdkConfig.appId + "", SdkConfig.appKey, param);
            subscription.enqueue(new PhoneCodeCallback(this, SdkConfig.appKey, null));
        } else {
            view.onRegisterError("电话号码格式错误");
        }

    }

    @Override
    public void detach() {

    }


    @Override
    public void registerByPhone(Context context, String phone, String password) {
        // As in the other registration paths, the channel code is sent unchanged unless it starts
        // with one of the two prefixes.
        String agentCode = SdkConfig.channelCode;
        // channel codes with these prefixes are converted before being sent
        if (SdkConfig.channelCode.startsWith("appbox_")
                || SdkConfig.channelCode.startsWith("yxhz_")) {
            agentCode = ChannelUtils.resolveAgent(SdkConfig.channelCode);
        }

        HashMap<String, Object> param = RequestParams.buildPasswordLoginParams(context, SdkConfig.appId, phone, password, agentCode);
        subscription = UserRequest.getInstance()
                .registerAlt(SdkConfig.appId + "", SdkConfig.appKey, param);
        // The callback keeps phone and password so onRegisterSuccess can hand them back to the
        // view.
        subscription.enqueue(new PhoneRegisterCallback(this,SdkConfig.appKey,null,phone,password));
    }

    @Override
    public void registerBySms(Context context, String phone, String code) {
        if (phone != null && Preconditions.isValidPhone(phone)) {
            String agentCode = SdkConfig.channelCode;
            if (SdkConfig.channelCode.startsWith("appbox_")
                    || SdkConfig.channelCode.startsWith("yxhz_")) {
                agentCode = ChannelUtils.resolveAgent(SdkConfig.channelCode);
            }
            HashMap<String, Object> param = RequestParams.buildSmsPasswordParams(context, SdkConfig.appId, phone, code, agentCode);
            subscription = UserRequest.getInstance()
                    .phoneRegister(SdkConfig.appId + "", SdkConfig.appKey, param);
            // The SMS code is passed as the callback's account argument. The success notice then
            // tells the user that this code serves as the password.
            subscription.enqueue(new PhoneRegisterResultCallback(this, SdkConfig.appKey, null, code));

        } else {
            if (view != null) {
                view.onRegisterError("电话号码格式错误");
            }
        }


    }

    @Override
    public void unsubscribe() {
        if (subscription != null) {
            subscription.cancel();
        }
    }


}
