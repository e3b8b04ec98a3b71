/*
 * Concrete SDK that turns the base class's result hooks into calls on one BlendCallback listener.
 * An init result may first show an update dialog on the main thread. The listener's onInit is
 * reached through handleInitMessage, either at once or after the user picks update-later. Failures
 * go to listener.onCallback with a ResultCode, and successes go to onInit, onLogin or onPay.
 * setListener must be called before any result arrives, since every hook dereferences the
 * listener.
 */
package com.dordavex.blend;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dordavex.rh.model.AppConfig;
import com.dordavex.rh.model.InitMessage;
import com.dordavex.rh.model.PayOrderInfo;
import com.dordavex.rh.update.UpdateDialogListener;
import com.dordavex.rh.utils.LogUtils;
import com.dordavex.blend.common.SjyxPaymentInfo;

class RhSdk extends RhSdkBase {

	private BlendCallback listener = null;
	/**
	 * Taken from the connect message of the last handled init. onLoginResult appends it to one
	 * login error text, and it is null until handleInitMessage runs.
	 */
	private String sessionId;

	void setListener(BlendCallback callback) {
		this.listener = callback;
	}

	/**
	 * Bound to the main looper, so dialogs are posted to the UI thread from network callback
	 * threads.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	final void handleInitMessage(Context context, InitMessage initMessage) {
		// Records the ifOpenSelf value in BlendSdk as the channel type before the listener hears
		// about init.
		BlendSdk.getInstance().setChannelType(initMessage.getIfOpenSelf());
		LogUtils.debug("initMessage.isResult()"+initMessage.isResult()
				+ " RH_ID is " + initMessage.getIfOpenSelf());
		sessionId = initMessage.getConnectMsg();
		if (initMessage.isResult()) {
			// INIT_SUCCESS means the init result flag was true and INIT_FAIL that it was false;
			// both still carry the message.
			this.listener.onInit(context, com.dordavex.rh.config.AppConfig.INIT_SUCCESS, initMessage);
		} else {
			this.listener.onInit(context, com.dordavex.rh.config.AppConfig.INIT_FAIL, initMessage);
		}
	}

	@Override
	protected void onError(Context context, int type, String msg) {
		this.listener.onCallback(context, type, msg);

	}

	@Override
	protected void onInitResult(Context context, int type, String msg,
			InitMessage data) {
		// A null message counts as failure even when the type is the success code.
		if (type == RhApi.CODE_INIT_FAILED || data == null) {
			this.listener.onCallback(context, ResultCode.INIT_FAILED, msg);
			LogUtils.debug("initResult 失败");
		} else {
			if (data.isUpdateFlag()) {
				// Type "1" means forced and anything else optional. In both cases, init reaches
				// the listener only from the dialog listener's onUpdateLater.
				if ("1".equals(data.getType())) {// 强制更新
					showUpdateDialog(context, data.getUrl(), data.getInfo(),
							true, new UpdateDialogListenerOne(this,context,data));
				} else {// 非强制更新
					showUpdateDialog(context, data.getUrl(), data.getInfo(),
							false, new UpdateDialogListenerTwo(this,context,data));
				}
			} else {
				handleInitMessage(context, data);
			}
		}
	}

	@Override
	protected void onLoginResult(Context context, int type, String msg,
			AppConfig data) {

		// The session id is appended only when the message equals that exact login-error text. It
		// appends "null" if no init message has been handled.
		if("登录异常".equals(msg)){
			msg += sessionId;
		}
		// A failure code or null data goes to onCallback with LOGIN_FAILED, and any AppConfig is
		// dropped.
		if (type == RhApi.CODE_LOGIN_FAILED || data == null) {
			this.listener.onCallback(context, ResultCode.LOGIN_FAILED, msg);
		} else {
			// A login that succeeds but has an empty uid is still reported as failed.
			if (TextUtils.isEmpty(data.getUid())) {
				this.listener.onLogin(context, RhApi.CODE_LOGIN_FAILED, data);
			} else {
				this.listener.onLogin(context, RhApi.CODE_LOGIN_SUCCESS, data);
			}
		}
	}

	@Override
	protected void onPayResult(Context context, int type, String msg,
			SjyxPaymentInfo paymentInfo, PayOrderInfo data) {
		// A failure code or null data goes to onCallback with PAY_FAILED, so the PayOrderInfo that
		// PayCallback builds for failures is not passed on.
		if (type == RhApi.CODE_PAY_FAILED || data == null) {
			this.listener.onCallback(context, ResultCode.PAY_FAILED, msg);
		} else {
			if (TextUtils.isEmpty(data.getOrderId())) {
				// Reports status 4 when the order id is empty.
				this.listener.onPay(context, 4,
						paymentInfo, data);
			} else {
				this.listener.onPay(context, RhApi.CODE_PAY_SUCCESS, paymentInfo,
						data);
			}
		}

	}

	/**
	 * May be called from any thread. The dialog is built and shown only when the main handler runs
	 * the task.
	 */
	void showUpdateDialog(Context context, String downUrl, String message,
			boolean isForceUpdate, UpdateDialogListener listener) {
		mainHandler.post(new ShowUpdateDialogTask(this, context, downUrl,
				message, isForceUpdate, listener));
	}
}
