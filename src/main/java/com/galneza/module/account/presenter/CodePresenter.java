/*
 * Starts three password-recovery requests: a question lookup by account, recovery by phone, and a
 * reset by security answer. Each reply goes to its own callback in this package, which reports to
 * the view. The constructor registers this object on the view straight away. Only the latest call
 * is kept in subscription, so unsubscribe cancels that one request alone.
 */
package com.galneza.module.account.presenter;

import android.content.Context;

import com.galneza.config.SdkConfig;
import com.galneza.module.account.contract.PhoneFindPresenter;
import com.galneza.module.account.contract.PhoneFindView;
import com.galneza.network.UserRequest;
import com.galneza.payment.params.RequestParams;
import com.galneza.d.retrofit.CallWrapper;
import com.galneza.d.retrofit.DefaultRequestSigner;
import com.galneza.d.retrofit.ParamsBuilder;
import com.galneza.d.retrofit.RequestSigner;

import java.util.HashMap;

public class CodePresenter implements PhoneFindView {
    /**
     * Read directly by the callbacks, which check it for null before each update.
     */
    PhoneFindPresenter view;

    RequestSigner api;
    CallWrapper subscription;


    public CodePresenter(PhoneFindPresenter loginView) {
        this.view = loginView;
        this.view.setPresenter(this);
        api = ParamsBuilder.getInstance().createInstance(DefaultRequestSigner.class);
    }


    @Override
    public void subscribe() {
    }


    @Override
    public void openByAccount(Context context, String account) {
        // appId goes into the parameters and is also passed as a string; appId + "" gives its
        // string form whatever its declared type.
        HashMap<String, Object> param = RequestParams.buildUserNameParams(context, SdkConfig.appId, account);
        subscription = UserRequest.getInstance()
                .findSecurityQuestion(SdkConfig.appId + "", SdkConfig.appKey, param);
        // The account travels with the callback so sendQuestions can name it. The id argument is
        // null here, as in every request below.
        subscription.enqueue(new AccountListCallback(this, SdkConfig.appKey, null, account));
    }



    @Override
    public void openByPhone(Context context, String account, String phoneNumber) {
        HashMap<String, Object> param = RequestParams.buildUserMobileParams(context, SdkConfig.appId, account, phoneNumber);
        subscription = UserRequest.getInstance()
                .findPassword(SdkConfig.appId + "", SdkConfig.appKey, param);
        // This reply carries a string payload that is never read; only its message reaches the
        // view.
        subscription.enqueue(new StringCallback(this, SdkConfig.appKey, null));
    }

    @Override
    public void openByCustom(Context context, String account, String question, String answer, String newPass) {
        HashMap<String, Object> param = RequestParams.buildSecurityAnswerParams(context, SdkConfig.appId, account, question, answer, newPass);
        subscription = UserRequest.getInstance()
                .answerChangePassword(SdkConfig.appId + "", SdkConfig.appKey, param);
        subscription.enqueue(new ResultCallback(this, SdkConfig.appKey, null));
    }

    @Override
    public void unsubscribe() {
        if(subscription!=null){
            subscription.cancel();
        }
    }
}
