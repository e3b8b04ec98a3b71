/*
 * Handles the result of the asynchronous init request that SdkInitializer sends. On success it
 * saves the returned data and hosts, builds an UpdateDao from the response and hands it to
 * NoticeHandler. The handler's final result reaches the InitListener through InitSuccessCallback.
 * Network errors, server errors, general failures and error code 10001 instead open the owner's
 * retry or give-up error dialog.
 */
package com.galneza.module.init;

import android.content.Context;
import android.widget.Toast;

import com.galneza.config.SdkConfig;
import com.galneza.network.BaseUrlManager;
import com.galneza.data.InitDao;
import com.galneza.data.UpdateDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

import java.io.IOException;

import retrofit2.Response;

class InitCallback extends ApiCallback<InitDao> {

    final SdkInitializer owner;
    final Context context;

    InitCallback(SdkInitializer owner, String sessionToken, String key, Context context) {
        super(sessionToken, key);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFinish() {
        owner.dismissProgressDialog();
        LogUtil.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<InitDao> response) {
        LogUtil.logResponse(response);
        owner.dismissProgressDialog();
        // Error code 10001 is shown as an error dialog with the server's message rather than
        // treated as data.
        if (response.getErrorCode() == 10001) {
            owner.showErrorDialog(response.getMsg());
        } else {
            InitDao data = response.getData();
            // A response without data counts as failure and skips the notice flow.
            if (data != null) {
                SdkConfig.saveUserInfo(context, data);
                // The hosts returned by the server are handed to BaseUrlManager before the notice
                // flow starts.
                BaseUrlManager.getInstance().setHosts((data.getDomain()));
                NoticeHandler help = new NoticeHandler(context);
                UpdateDao updateDao = new UpdateDao();
                updateDao.setType(data.getInstallApp());
                updateDao.setUpdateTip(data.getUpAppData());
                updateDao.setUrl(data.getAppUrl());
                updateDao.setNotice(data.getNotice().getUrl());
                help.handleResponse(context, updateDao, new InitSuccessCallback(this));
            } else {
                if (owner.listener != null) {
                    owner.listener.fail("fail");
                }
            }
        }
    }

    @Override
    public void onNetworkError(IOException e) {
        super.onNetworkError(e);
        owner.showErrorDialog(e.getMessage());
    }

    @Override
    public void onFailure(Throwable e) {
        LogUtil.logError(e);
        owner.showErrorDialog(e.getMessage());
    }

    @Override
    public void onClientError(Response<?> response) {
        int httpCode = response.code();
        // Client errors only show a toast with the HTTP code; no dialog opens and the listener is
        // not called.
        Toast.makeText(context, "请检查网络:" + httpCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerError(Response<?> response) {
        super.onServerError(response);
        int httpCode = response.code();
        owner.showErrorDialog("服务器异常:" + httpCode);
    }
}
