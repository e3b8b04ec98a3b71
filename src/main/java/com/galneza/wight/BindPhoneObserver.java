/*
 * Handles the reply to a phone-binding submission from RealNameDialog: a true result clears the
 * global phone-binding flag and hands the dialog to its listener, while any other result shows the
 * server message in the dialog's toast view.
 */
package com.galneza.wight;

import com.galneza.config.SdkConfig;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;
import com.galneza.utils.PVStatistics;

class BindPhoneObserver extends ApiCallback<String> {

    final RealNameDialog dialog;

    BindPhoneObserver(RealNameDialog dialog, String token, String sk) {
        super(token, sk);

        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        LogUtil.debug("oniCompleted");
        // Pushes a page-view event each time onFinish runs.
        PVStatistics.getInstance().push("dialog_phone_binding");
    }

    @Override
    public void onSuccess(BaseData<String> retBean) {
        LogUtil.debug(retBean.toString());
        if (retBean.getResult()) {
            // dialog.listener is read without a null check, so setListener must have been called
            // before the user submits.
            SdkConfig.needsPhoneBinding = false;
            dialog.listener.onVerified(dialog);
        } else {
            dialog.toastText.setText(retBean.getMsg());

        }
    }

    @Override
    public void onFailure(Throwable e) {
        LogUtil.error(e);
    }
}
