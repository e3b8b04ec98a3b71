/*
 * Turns RhSdk results into actions on the shared BlendSdk. It reports to the server through
 * notice, forwards into the current channel adapter, and hands each listener-facing step to a
 * Runnable that BlendSdk.runOnMainThread executes on the UI thread. Init either starts the channel
 * SDK's own init or reports result 1 at once. Login copies the result into a LoginMessageInfo,
 * stores cid data and tells the adapter. Pay routes each order by its RhId to the current adapter
 * or to sjAdapter.
 */
package com.dordavex.blend;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dordavex.rh.adapter.IUserAdapter;
import com.dordavex.rh.model.AppConfig;
import com.dordavex.rh.model.InitMessage;
import com.dordavex.rh.model.PayOrderInfo;
import com.dordavex.rh.utils.DigestUtil;
import com.dordavex.rh.utils.LogUtils;
import com.dordavex.blend.common.LoginMessageInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;

class BlendCallbackImpl implements BlendCallback{
    final BlendSdk blend;

    BlendCallbackImpl(BlendSdk blend) {
        this.blend = blend;
    }

    @Override
    public void onInit(Context context, int code, InitMessage result) {
        // Any code other than INIT_FAIL takes the success path, not just one specific success
        // value.
        if (code != com.dordavex.rh.config.AppConfig.INIT_FAIL) {
            try {
                // The uid argument is null because nobody has logged in yet; onLogin repeats this
                // notice with the uid. A failure here is logged and does not stop init.
                blend.rhSdk.notice(context, blend.rhAppId, String.valueOf(BlendSdk.initParams.get("appid")), String.valueOf(BlendSdk.initParams.get("appkey")), blend.agentName, null);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logException(e);
            }
            // The channel's own init runs only when the current adapter's RHID equals channelType;
            // otherwise init is reported with 1, the same value SdkInitCallback uses for failure.
            if (DigestUtil.isSame(blend.currentAdapter.getRHID(), blend.channelType)) {
                blend.runOnMainThread(new SdkInitRunnable(this,context,result));
            } else {
                blend.notifyInitResult(1);
            }
        } else {
            LogUtils.info("initResult2  AppConfig.INIT_FAIL");
            blend.runOnMainThread(new InitFailRunnable(this,context,result));
        }
    }

    @Override
    public void onLogin(Context context, int code, AppConfig msg) {
        LoginMessageInfo info = new LoginMessageInfo();
        // An empty uid counts as failure even when code reports success; the listener then gets an
        // empty message and an empty error code.
        if (TextUtils.isEmpty(msg.getUid()) || code == RhApi.CODE_LOGIN_FAILED) {
            blend.notifyLoginResult("", "", blend.loginListener);
        } else {
            // The uid is kept in roleInfo because BlendSdk.pay copies it into every later payment.
            blend.roleInfo.setSJ_uid(msg.getUid());
            info.setMessage(msg.getMessage());
            info.setResult(msg.isSuccess() ? "success" : "fail");
            info.setSign(msg.getSign());
            info.setToken(msg.getToken());

            info.setUid(msg.getUid());
            info.setUserName(msg.getUserName());
            info.setTimestamp(msg.getTimestamp());
            info.setUserType(msg.getUserType());
            info.setVerifySign(msg.getVerifySign());
            blend.cidLogin(context, msg);
            LogUtils.info("msg== " + msg.getMessage());
            LogUtils.info("Timestamp== " + msg.getTimestamp());
            LogUtils.info("Uid== " + msg.getUid());
            LogUtils.info("Username== " + msg.getUserName());
            LogUtils.info("Sign== " + msg.getSign());
            LogUtils.info("Token== " + msg.getToken());
            LogUtils.info("VerifySign== " + msg.getVerifySign());
            LogUtils.info("UserType== " + msg.getUserType());
            // Off the main thread this only posts the listener call, so the adapter's loginResult
            // on the next line can run before the game's listener does.
            blend.runOnMainThread(new LoginSuccessRunnable(this,info));
            blend.currentAdapter.getIUserAdapter().loginResult(IUserAdapter.LOGIN_SUCCESS, msg.getMessage(), msg.getResponseJson());
            // The second notice needs initParams; if it is null the method returns after the
            // adapter has already been told of success.
            if (BlendSdk.initParams == null) {
                Log.e("Blend", "");
                return;
            }
            try {
                blend.rhSdk.notice(context, blend.rhAppId, String.valueOf(BlendSdk.initParams.get("appid")), String.valueOf(BlendSdk.initParams.get("appkey")), blend.agentName, msg.getUid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPay(final Context context, int code,SjyxPaymentInfo info, PayOrderInfo result) {
        // A failed order shows its message and closes through PayCancelRunnable without looking at
        // its RhId.
        if (!result.isSuccess()) {
            blend.runOnMainThread(new PayCancelRunnable(this,context,result));
            return;
        }
        // The order's RhId picks the route: the current adapter pays through PayRunnable, and a
        // match with sjAdapter goes to PayTask3.
        if (DigestUtil.isSame(blend.currentAdapter.getRHID(), result.getRhId())) {
            blend.runOnMainThread(new PayRunnable(this,context,result,info));
        } else if (DigestUtil.isSame(blend.sjAdapter.getRHID(), result.getRhId())) {
            blend.runOnMainThread(new PayTask3(this,context,result,info));
        } else {
            // An RhId matching neither adapter only shows a toast; no listener is called for this
            // order.
            Toast.makeText(context, "SDKID(RHID)\u9519\u8bef", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onCallback(final Context context, @ResultCode final int code, final String message) {
        // Error reports only become a toast task on the main thread; the code is passed along with
        // the message.
        blend.runOnMainThread(new ErrorToastTask(this,context,message,code));
    }
}
