/*
 * Handles the reply to the real-name ID check sent by RealNameDialog. Success clears the global
 * real-name flag and notifies the listener. Any refused result shows the retry alert, first
 * showing a payment notice when the server marks the check as forced.
 */
package com.galneza.wight;

import android.widget.Toast;

import com.galneza.config.SdkConfig;
import com.galneza.data.ForceUpdateDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;
import com.galneza.utils.PVStatistics;

class VerifyNameObserver extends ApiCallback<ForceUpdateDao> {

    final RealNameDialog dialog;

    VerifyNameObserver(RealNameDialog dialog, String token, String sk) {
        super(token, sk);

        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        LogUtil.debug("oniCompleted");
        PVStatistics.getInstance().push("dialog_name_verified");
    }

    @Override
    public void onSuccess(BaseData<ForceUpdateDao> retBean) {

        if (retBean.getResult()) {
            SdkConfig.needsRealName = false;
            // listener is called without a null check, so it must have been set on the dialog.
            dialog.listener.onVerified(dialog);
        } else {
            if (retBean.getData() != null && retBean.getData().isForce()) {
                // This line runs only when isForce is true, so testMode is set to true here, and
                // this code never sets it back to false.
                SdkConfig.testMode = retBean.getData().isForce();
                Toast.makeText(dialog.getContext(), "需要实名制才能充值支付", Toast.LENGTH_SHORT).show();
            }
            dialog.showRetryDialog();

        }
    }

    @Override
    public void onFailure(Throwable e) {
        LogUtil.error(e);
    }
}
