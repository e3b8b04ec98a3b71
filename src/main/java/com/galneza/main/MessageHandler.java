package com.galneza.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galneza.data.LoginDao;
import com.galneza.data.NoticeDao;
import com.galneza.net.model.BaseData;
import com.galneza.user.UserManager;
import com.galneza.utils.LogUtil;

/**
 * Runs on the main looper. Any exception from a case is caught and only printed, so a failure
 * never reaches the caller.
 */
class MessageHandler extends Handler {
	final GameSdk sdk;
	MessageHandler(GameSdk sdk, Looper looper) {
		super(looper);
		this.sdk = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case GameSdk.MSG_LOGIN_FLAGS:

					// This requires a current account. A null account throws, and the message is
					// dropped by the outer catch. The numbers 1, 2 and 3 tag the kind of prompt.
					sdk.dispatcher.enqueueForUser(sdk.activity, UserManager.getInstance().getCurrentAccount().getUid(), 3, msg.obj);
				break;
				case GameSdk.MSG_PAY_RESULT:
					// Only NoticeDao objects are queued here. Anything else is silently ignored.
					if (msg.obj instanceof NoticeDao) {
						sdk.dispatcher.enqueueForUser(sdk.activity, UserManager.getInstance().getCurrentAccount().getUid(), 2, msg.obj);
					}
					break;
				case GameSdk.MSG_LOGIN_RESULT:
					sdk.dispatcher.enqueueForUser(sdk.activity, UserManager.getInstance().getCurrentAccount().getUid(), 1, msg.obj);
					break;
				// LOGIN_REQUEST_CODE carries either a BaseData for parsing or a LoginMessageInfo
				// failure. Only BaseData is handled, so a failure sent with this code does
				// nothing.
				case GameSdk.LOGIN_REQUEST_CODE:
					if (msg.obj instanceof BaseData) {
						@SuppressWarnings("unchecked")
						BaseData<LoginDao> parser = (BaseData<LoginDao>) msg.obj;
						sdk.handleLoginResult(parser);
					}
					break;
				case GameSdk.CODE_PAYMENT:
					try {
						if (GameSdk.apiListener != null) {
							GameSdk.apiListener.onSuccess(msg.obj);
						} else {
							LogUtil.log("listener is null");
						}
					} catch (Exception e) {
					}
					break;
				case GameSdk.CODE_SUCCESS:
					if (GameSdk.apiListener != null) {
						GameSdk.apiListener.onSuccess(msg.obj);
					} else {
						LogUtil.log("listener is null");
					}
					break;
				case GameSdk.CODE_LOGOUT:
					try {
						if (GameSdk.userApiListener != null) {

							GameSdk.userApiListener.onLogout(msg.obj);
						} else {
							LogUtil.log("listener is null");
						}
					} catch (Exception e) {
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
