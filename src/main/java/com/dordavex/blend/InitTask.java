/*
 * Runs init on an executor thread. It builds the init parameters, lets BlendSdk adjust them, and
 * builds a MODE_BLEND post request to the current host's Init_V2 URL. It then creates the OkHttp
 * client with the two logging interceptors, stores it on the owning SDK, and enqueues the request
 * with an InitCallback. Notice, login and pay make their calls from that stored client, so they
 * depend on an init having reached that point.
 */
package com.dordavex.blend;

import android.content.Context;

import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.http.RequestFactory;
import com.dordavex.rh.http.RequestParams;
import com.dordavex.rh.utils.LogUtils;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class InitTask implements Runnable {

	final Context context;
	final String agent;
	final int rhAppId;
	final RhSdkBase owner;
	final String appKey;

	InitTask(RhSdkBase owner, Context context, int rhAppId, String agent,String appKey) {
		this.owner = owner;
		this.context = context;
		this.rhAppId = rhAppId;
		this.agent = agent;
		this.appKey = appKey;
	}

	@Override
	public void run() {
		HashMap<String, Object> params = RequestParams.initParams(context, rhAppId,
				agent);
		HashMap<String, Object> params2 = BlendSdk.getInstance().applyInitMap(
				params);

		
		Request request = null;
		try {
			WatchDog.rhPackageName = context.getPackageName();

			request = RequestFactory.buildRequest(RequestFactory.MODE_BLEND, appKey,
					null,
					HostManager.getInstance().getUrl("/Api/Fusion/Init_V2"),
					"post", params2, rhAppId);
		} catch (Exception e) {
			LogUtils.debug("Exception" + e.toString());
			e.printStackTrace();
			// Returning here skips creating the client, so owner.httpClient keeps its earlier
			// value, which is null before the first successful init.
			owner.onInitResult(context, RhApi.CODE_INIT_FAILED, e.toString(), null);
			return;
		}
		LogUtils.debug("init发起请求");

		RequestLogInterceptor requestLogInterceptor = new RequestLogInterceptor(this);
		NetworkLogInterceptor networkLogInterceptor = new NetworkLogInterceptor(this);
		owner.httpClient = new OkHttpClient().newBuilder().
				addInterceptor(requestLogInterceptor).
				addNetworkInterceptor(networkLogInterceptor).build();
		// The same Init_V2 URL goes to the callback, which hands it to the response parser with
		// the body.
		owner.httpClient.newCall(request).enqueue(new InitCallback(this, appKey, HostManager
				.getInstance().getUrl("/Api/Fusion/Init_V2")));
	}
}
