/*
 * Receives the init reply on the main thread and closes the loading dialog. On a reply it stores
 * the config, switches the API hosts and passes an UpdateInfo to a new ResultDialogHelper. Success
 * reaches the listener later through InitResultForwarder. A null reply or an error reports fail.
 */
package com.dordavex.blend.module.init;

import android.content.Context;

import com.dordavex.blend.api.ApiUrl;
import com.dordavex.blend.api.dao.InitData;
import com.dordavex.blend.api.dao.UpdateInfo;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.utils.Logger;

import rx.Observer;

class InitObserver implements Observer<InitData> {
    final SdkInitializer owner;
    final Context context;

    InitObserver(SdkInitializer owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * Called from onNext, so it runs once for each emitted reply.
     */
    public void handleResponse(InitData initData) {
        Logger.logResponse(initData);
        // Hidden first, so the loading dialog never overlaps the update or notice dialogs that
        // follow.
        owner.hideLoading();
        if (null != initData) {
            AppConfig.saveConfig(context, initData);
            ApiUrl.getInstance().setHosts(initData.getDomain());
            ResultDialogHelper resultDialogHelper = new ResultDialogHelper(context);

            // Maps the reply's install type, update tip, app url and notice content into the form
            // that ResultDialogHelper reads.
            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setType(initData.getInstallApp());
            updateInfo.setUpdateTip(initData.getUpAppData());
            updateInfo.setUrl(initData.getAppUrl());
            updateInfo.setNotice(initData.getNotice().getContent());

            resultDialogHelper.handleResult(context, updateInfo, new InitResultForwarder(this));

        } else {
            if (null != owner.listener) {
                owner.listener.fail("fail");
            }
        }
    }

    /**
     * Only logs; completion alone never reports success or failure.
     */
    @Override
    public void onCompleted() {
        Logger.log("onCompleted");
    }

    /**
     * Hides the loading dialog and reports fail, so the caller always hears back when the request
     * fails.
     */
    @Override
    public void onError(Throwable e) {
        Logger.log(e);
        owner.hideLoading();
        if (null != owner.listener) {
            owner.listener.fail("fail");
        }
    }

    @Override
    public void onNext(InitData initData) {
        handleResponse(initData);
    }
}
