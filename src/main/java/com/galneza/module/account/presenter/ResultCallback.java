/*
 * Reports the security-answer password reset from CodePresenter.openByCustom. On success the view
 * shows the server message; otherwise the message goes to callService.
 */
package com.galneza.module.account.presenter;

import com.galneza.data.RegDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

class ResultCallback extends ApiCallback<RegDao> {
    final CodePresenter presenter;

    ResultCallback(CodePresenter presenter, String tag, String id) {
        super(tag, id);
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        LogUtil.log("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RegDao> data) {
        if (presenter.view != null) {
            if (data.getResult()) {
                // The RegDao payload itself is never read; only the message matters.
                presenter.view.showMessage(data.getMsg());
            } else {
                presenter.view.callService(data.getMsg());
            }
        }

    }

    @Override
    public void onFailure(Throwable error) {
        LogUtil.logError(error);
        if (presenter.view != null) {
            // Transport failures take the same callService path, using the throwable's message.
            presenter.view.callService(error.getMessage());
        }
    }
}
