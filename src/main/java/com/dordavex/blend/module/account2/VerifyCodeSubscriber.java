/*
 * Turns the security-question reply into one of two view calls on the main thread.
 * onAccountsLoaded receives the stored user name and the question list. onAccountRemoved receives
 * a message when the stream fails, the result is negative or no questions come back.
 */
package com.dordavex.blend.module.account2;

import com.dordavex.blend.api.dao.SecurityQuestionData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

import rx.Subscriber;

/**
 * Handles the question lookup started by openLogin and keeps the user name so it can be passed
 * back with the questions.
 */
class VerifyCodeSubscriber extends Subscriber<BaseData<SecurityQuestionData>> {
    final VerifyCodePresenter presenter;
    final String userName;

    VerifyCodeSubscriber(VerifyCodePresenter presenter, String userName) {
        this.presenter = presenter;
        this.userName = userName;
    }

    @Override
    public void onCompleted() {
        Logger.log("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
        presenter.view.onAccountRemoved(e.getMessage());
    }

    @Override
    public void onNext(BaseData<SecurityQuestionData> securityQuestionDataBaseData) {
        handleResponse(securityQuestionDataBaseData);
    }

    public void handleResponse(BaseData<SecurityQuestionData> response) {
        if (response.isResult()) {
            SecurityQuestionData data = response.getData();
            // A positive result still counts as a failure when data is null or the list is empty.
            // For example, a reply with zero questions sends the server message to
            // onAccountRemoved instead of an empty list to onAccountsLoaded.
            if (data == null || data.getQuestions().size() <= 0) {
                presenter.view.onAccountRemoved(response.getMsg());
            } else {
                presenter.view.onAccountsLoaded(userName, data.getQuestions());
            }
        } else {
            presenter.view.onAccountRemoved(response.getMsg());
        }
    }
}
