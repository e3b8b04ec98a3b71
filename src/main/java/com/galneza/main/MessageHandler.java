/*
 * Runs on the looper it is given (the main looper, in GameSdk) and routes each posted message by
 * its what code. The three prompt codes go to the PromptQueue dispatcher under the current
 * account's uid. Login results are parsed through GameSdk.handleLoginResult, and the success,
 * payment and logout codes go to GameSdk's static listeners. Any other code is ignored.
 */
package com.galneza.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galneza.data.LoginDao;
import com.galneza.data.NoticeDao;
import com.galneza.net.model.BaseData;
import com.galneza.user.UserManager;
import com.galneza.utils.LogUtil;

class MessageHandler extends Handler {
	/**
	 * The handler reads sdk.dispatcher, sdk.activity and sdk.handleLoginResult, so they use the
	 * state of the GameSdk instance that created it.
	 */
	final GameSdk sdk;
	MessageHandler(GameSdk sdk, Looper looper) {
		super(looper);
		this.sdk = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case GameSdk.MSG_BIND_PHONE:

					// This requires a current account. A null account throws, and the message is
					// dropped by the outer catch.
					sdk.dispatcher.enqueueForUser(sdk.activity, UserManager.getInstance().getCurrentAccount().getUid(), PromptQueue.TYPE_BIND_PHONE, msg.obj);
				break;
				case GameSdk.MSG_ANNOUNCEMENT:
					// An announcement whose obj is not a NoticeDao is dropped without any log.
					if (msg.obj instanceof NoticeDao) {
						sdk.dispatcher.enqueueForUser(sdk.activity, UserManager.getInstance().getCurrentAccount().getUid(), PromptQueue.TYPE_ANNOUNCEMENT, msg.obj);
					}
					break;
				case GameSdk.MSG_USER_HINT:
					sdk.dispatcher.enqueueForUser(sdk.activity, UserManager.getInstance().getCurrentAccount().getUid(), PromptQueue.TYPE_MESSAGE, msg.obj);
					break;
				// MSG_LOGIN_RESULT carries either a BaseData for parsing or a LoginMessageInfo
				// failure. Only BaseData is handled, so a failure sent with this code does
				// nothing.
				case GameSdk.MSG_LOGIN_RESULT:
					if (msg.obj instanceof BaseData) {
						@SuppressWarnings("unchecked")
						BaseData<LoginDao> parser = (BaseData<LoginDao>) msg.obj;
						sdk.handleLoginResult(parser);
					}
					break;
				case GameSdk.CODE_PAYMENT:
					try {
						// This differs from CODE_SUCCESS only in that an exception from the
						// listener is swallowed here, before it can reach the outer catch.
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
				// A missing listener is logged; an exception thrown from onLogout is swallowed.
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
