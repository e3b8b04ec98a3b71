/*
 * Handles the three actions of the exit dialog that GameSdk.showExitDialog builds: confirm, image
 * tap and cancel. Confirm saves user and host state, dismisses the dialog, then reports success to
 * the ExitListener. Cancel dismisses the dialog and reports failure. An image tap opens a link and
 * leaves the dialog open.
 */
package com.galneza.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dordavex.blend.common.ExitListener;
import com.galneza.network.BaseUrlManager;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.LocalTestHelper;
import com.galneza.utils.PVStatistics;
import com.galneza.wight.ExitDialog;
import com.galneza.wight.ExitDialogListener;

class ExitDialogHandler implements ExitDialogListener {

    final ExitListener exitListener;
    final Activity activity;
    final GameSdk sdk;
    ExitDialogHandler(GameSdk sdk, ExitListener exitListener, final Activity activity) {
        this.sdk = sdk;
        this.exitListener = exitListener;
        this.activity = activity;
    }
    @Override
    public void onConfirm(ExitDialog dialog) {


        // The account is reloaded from storage and refreshed before the dialog closes, and the
        // hosts are saved, so this state is stored before the game's exit callback runs.
        UserManager.getInstance().load(activity);
        UserManager.getInstance().refresh();
        BaseUrlManager.getInstance().saveHosts(activity);
        dialog.dismiss();
        PVStatistics.getInstance(activity).onKillProcess(activity);
        // With a null listener the state is still saved and the dialog still closes, but neither
        // LocalTestHelper.onExit nor any exit callback runs.
        if(exitListener!=null){
            LocalTestHelper.getInstance().onExit(activity);
            exitListener.ExitSuccess("exit");
        }
    }

    @Override
    public void onExitImageClick(ExitDialog dialog,String targetUrl) {
        // Only a string that CommonUtils.isUrl accepts is opened; any other value does nothing and
        // the dialog stays open.
        if (CommonUtils.isUrl(targetUrl)) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(targetUrl);
                intent.setData(content_url);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancel(ExitDialog dialog) {
        // The dialog is dismissed before fail("fail") is reported, so the listener never sees it
        // still on screen.
        dialog.dismiss();
        if(exitListener!=null){
            exitListener.fail("fail");
        }
    }
}
