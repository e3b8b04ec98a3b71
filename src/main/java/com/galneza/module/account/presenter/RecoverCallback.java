/*
 * Delivers the outcome of a login request to the presenter's view contract, reading
 * presenter.callback at delivery time, so a callback that is null by then drops the outcome
 * without effect.
 */
package com.galneza.module.account.presenter;

import com.galneza.data.LoginDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

class RecoverCallback extends ApiCallback<LoginDao> {
    final RecoverPresenter presenter;
    RecoverCallback(RecoverPresenter presenter,
                    String tag,
                    String key) {
        super(tag, key);
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        LogUtil.log("onCompleted");
    }



    @Override
    public void onSuccess(BaseData<LoginDao> data) {
        if (presenter.callback != null) {
            // A response that arrives with a false result is not a login; its message is shown
            // instead.
            if (data.getResult()) {
                presenter.callback.onLoginSuccess(data);
            } else {
                // 请求完成，提示错误
                presenter.callback.showMessage(data.getMsg());
            }
        }
    }


    @Override
    public void onFailure(Throwable e) {
        if (presenter.callback != null) {
            // Throwable.getMessage may be null, and that null is passed on as the message.
            presenter.callback.showMessage(e.getMessage());
        }
    }
}
