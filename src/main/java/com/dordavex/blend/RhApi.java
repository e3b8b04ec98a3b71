/*
 * Contract for the SDK's four server calls and the result codes passed to its hooks. Init, login
 * and pay each get a success code and a failure code, numbered 1 to 6. Notice, login and pay
 * declare the checked crypto and encoding exceptions that building their requests can throw. Init
 * declares none, because its request is built inside InitTask on a worker thread.
 */
package com.dordavex.blend;

import android.content.Context;

import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.LoginInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * SDK功能定义
 */
interface RhApi {
	/**
	 * These are the type values passed to onInitResult, onLoginResult and onPayResult. RhSdk maps
	 * the failure cases to ResultCode values before telling its listener.
	 */
	int CODE_INIT_SUCCESS = 1;
	int CODE_INIT_FAILED = 2;

	int CODE_LOGIN_SUCCESS = 3;
	int CODE_LOGIN_FAILED = 4;

	int CODE_PAY_SUCCESS = 5;
	int CODE_PAY_FAILED = 6;

	/**
	 * Returns at once. The outcome arrives later through onInitResult or onError on an OkHttp
	 * callback thread.
	 */
	void init(Context context, final int rhAppId, final String agent,
			String appKey);

	void notice(Context context, int rhAppId, String appId, String appkey, String agent,
			String uid) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException;

	void login(Context context, int rhAppId, RHUserInfo userInfo,
			LoginInfo loginInfo) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException;

	void pay(Context context, int rhAppId, SjyxPaymentInfo paymentInfo)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException;
}
