/*
 * Runs on the main looper and turns BlendSdk message codes into actions. The WHAT_* codes call the
 * static listeners with msg.obj. MSG_LOGIN_RESULT passes a raw login response to
 * handleLoginResult. The three prompt codes queue dialogs on the SDK's DialogQueue with
 * currentActivity as host. Exceptions are caught and printed, so one failing message does not stop
 * the handler from taking later ones.
 */
package com.dordavex.blend.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.api.dao.Notice;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

class SdkMessageHandler extends Handler {

    final BlendSdk sdk;

    SdkMessageHandler(BlendSdk sdk, Looper mainLooper) {
        super(mainLooper);
        this.sdk = sdk;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {

                // WHAT_SUCCESS and WHAT_PAY_CLOSED both go to the apiListener that the most recent
                // login or pay stored.
                case BlendSdk.WHAT_SUCCESS:
                    if (BlendSdk.apiListener != null) {
                        BlendSdk.apiListener.onSuccess(msg.obj);
                    } else {
                        Logger.log("listener is null");
                    }
                    break;
                case BlendSdk.WHAT_PAY_CLOSED:
                    try {
                        if (BlendSdk.apiListener != null) {
                            BlendSdk.apiListener.onSuccess(msg.obj);
                        } else {
                            Logger.log("listener is null");
                        }
                    } catch (Exception e) {
                    }

                    break;
                // Goes to the listener stored by setUserListener.
                case BlendSdk.WHAT_LOGOUT:
                    try {
                        if (BlendSdk.userApiListener != null) {
                            BlendSdk.userApiListener.onLogout(msg.obj);
                        } else {
                            Logger.log("listener is null");
                        }
                    } catch (Exception e) {
                    }
                    break;
                case BlendSdk.MSG_LOGIN_RESULT:
                    // Only a BaseData payload is handled; any other payload type is ignored.
                    if (msg.obj instanceof BaseData) {
                        sdk.handleLoginResult((BaseData<LoginData>) msg.obj);
                    }
                    break;
                case BlendSdk.MSG_ANNOUNCEMENT:
                    if (msg.obj instanceof Notice) {
                        // Dialog types passed to enqueueData: 1 visitor hint, 2 announcement, 3 identify
                        // prompt flags (bit 1 bind mobile, bit 2 validate).
                        sdk.dialogQueue.enqueueData(sdk.currentActivity, DialogQueue.TYPE_NOTICE, msg.obj);
                    }
                    break;
                case BlendSdk.MSG_VISITOR_HINT:

                    // There is no type check here; the payload is whatever getUserHint returned.
                    sdk.dialogQueue.enqueueData(sdk.currentActivity, DialogQueue.TYPE_TEXT, msg.obj);

                    break;

                case BlendSdk.MSG_IDENTIFY_PROMPT:
                    sdk.dialogQueue.enqueueData(sdk.currentActivity, DialogQueue.TYPE_IDENTIFY, msg.obj);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
