/*
 * Handles the reply to the security-question lookup started by CodePresenter.openByAccount. It
 * sends either the question list or an error message to the presenter's view, and keeps the
 * looked-up account so the view receives it with the questions.
 */
package com.galneza.module.account.presenter;

import com.galneza.data.SecQstDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

class AccountListCallback extends ApiCallback<SecQstDao> {

    final CodePresenter presenter;
    final String account;

    AccountListCallback(CodePresenter presenter, String tag, String id, String account) {
        super(tag, id);
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void onFinish() {
        LogUtil.log("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<SecQstDao> data) {
        if (presenter.view != null) {
            if (data.getResult()) {
                // A successful result with a null payload or an empty inner list counts as a
                // failure, so callService gets the server message instead.
                if (data.getData() != null && data.getData().getData().size() > 0) {
                    presenter.view.sendQuestions(account, data.getData().getData());
                } else {
                    presenter.view.callService(data.getMsg());
                }
            } else {
                presenter.view.callService(data.getMsg());
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        LogUtil.logError(error);
        if (presenter.view != null) {
            presenter.view.callService(error.getMessage());
        }
    }
}
