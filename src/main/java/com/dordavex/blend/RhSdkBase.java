/*
 * Base SDK that prepares each server call and runs it off the caller's thread on a shared pool.
 * Init creates the OkHttp client inside InitTask. Notice, login and pay build their request on the
 * calling thread, make a Call from that client, and hand it to a task that enqueues it, so they
 * need a finished init first. Results come back through four abstract hooks, called from OkHttp
 * callback threads, which RhSdk maps onto its app listener.
 */
package com.dordavex.blend;

import android.content.Context;

import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.http.RequestFactory;
import com.dordavex.rh.http.RequestParams;
import com.dordavex.rh.model.AppConfig;
import com.dordavex.rh.model.InitMessage;
import com.dordavex.rh.model.PayOrderInfo;
import com.dordavex.rh.utils.DigestUtil;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.LoginInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

abstract class RhSdkBase implements RhApi {
	RhSdkBase() {
	}

	/**
	 * Three threads shared by all tasks. The tasks only enqueue calls, so the network work itself
	 * runs on OkHttp's dispatcher.
	 */
	final ScheduledExecutorService executor = Executors
			.newScheduledThreadPool(3);

	/**
	 * Set by InitTask on each init and read by notice, login and pay. It is null until an init
	 * task gets past building its request, and each later init replaces it.
	 */
	OkHttpClient httpClient;

	/**
	 * Called by InitCallback for init responses that succeed but carry missing or non-InitMessage
	 * data.
	 */
	abstract void onError(Context context, int type, String msg);

	abstract void onInitResult(Context context, int type, String msg,
			InitMessage data);

	abstract void onLoginResult(Context context, int type, String msg,
			AppConfig data);

	abstract void onPayResult(Context context, int type, String msg,
			SjyxPaymentInfo paymentInfo, PayOrderInfo data);

	@Override
	public void init(Context context, final int rhAppId, final String agent,
			String appKey) {
		// Nothing but scheduling runs on the caller's thread. Parameter building and the request
		// happen inside InitTask.
		executor.execute(new InitTask(this, context, rhAppId, agent, appKey));
	}

	@Override
	public void notice(Context context, int rhAppId, String appId,
			String appkey, String agent, String uid)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// The app id goes to the notice params as a string, while the login and pay params take it
		// as an int.
		HashMap<String, Object> params = RequestParams.noticeParams(context, rhAppId + "",
				agent, uid);
		// A MODE_BLEND request: the pay token captured by WatchDog is passed, though only
		// MODE_PLATFORM uses it.
		Request request = RequestFactory.buildRequest(RequestFactory.MODE_BLEND, appkey,
				WatchDog.paytoken, HostManager.getInstance()
						.getUrl("/Api/Fusion/notice"), "post", params,
				rhAppId);
		// Creating the Call sends nothing. It is only enqueued when NoticeTask runs on the
		// executor.
		Call call = httpClient.newCall(request);
		executor.execute(new NoticeTask(this,call,appkey,context));

	}

	@Override
	public void login(Context context, int rhAppId, RHUserInfo userInfo,
			LoginInfo loginInfo) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// All login fields come from userInfo except the server id, which comes from loginInfo.
		// BlendSdk may then adjust the map before the request is built.
		HashMap<String, Object> params = RequestParams.loginParams(context, rhAppId,
				userInfo.getUid(), loginInfo.getServer_id(),
				userInfo.getUserName(), userInfo.getToken(),
				userInfo.getMoney(), userInfo.getLaString(),
				userInfo.getIcon(), userInfo.getNick(), userInfo.getUserType(),
				userInfo.getSign(), userInfo.getTimestamp(),
				userInfo.getVerifySign());
		HashMap<String, Object> params2 = BlendSdk.getInstance().applyLoginMap(
				params);
		// Passes null where notice and pay pass WatchDog.paytoken, and takes the app key from
		// loginInfo.
		Request request = RequestFactory.buildRequest(RequestFactory.MODE_BLEND, loginInfo.getAppkey(),
				null, HostManager.getInstance().getUrl("/Api/Fusion/Login_V2"),
				"post", params2, rhAppId);
		Call call = httpClient.newCall(request);
		executor.execute(new LoginTask(this,call,loginInfo,context,userInfo));
	}

	@Override
	public void pay(Context context, int rhAppId, SjyxPaymentInfo paymentInfo)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// With a non-null context, the rhappid and rhsdk values read through DigestUtil, with
		// defaults 0 and empty, are stored in WatchDog before the pay request is built.
		if (context != null) {
			WatchDog.rhAppid = String.valueOf(DigestUtil.getInt(context,
					"rhappid", 0));
			WatchDog.rhSdk = DigestUtil.getString(context,
					"rhsdk", "");
		}

		HashMap<String, Object> params = RequestParams.payParams(context, rhAppId,
				paymentInfo.getUid(), paymentInfo.getServerId(),
				paymentInfo.getBillNo(), paymentInfo.getExtraInfo(),
				paymentInfo.getAmount(), paymentInfo.getProductId());
		HashMap<String, Object> params2 = BlendSdk.getInstance().applyPayMap(
				params);

		// MODE_PLATFORM is used only for pay; the other calls use MODE_BLEND.
		Request request = RequestFactory.buildRequest(RequestFactory.MODE_PLATFORM,
				paymentInfo.getAppKey(), WatchDog.paytoken, HostManager
						.getInstance().getUrl("/Api/Fusion/Pay_V2"), "post",
				params2, rhAppId);

		// The call comes from the same client as notice and login, so pay requests pass through
		// the same two logging interceptors.
		Call call = httpClient.newCall(request);
		
		executor.execute(new PayTask2(this,call,paymentInfo,context));
	}
}
