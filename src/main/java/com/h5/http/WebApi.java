/*
 * Holds the endpoint URLs and starts requests. startThreadRequest creates a DordaVexH5ApiTask for
 * the given endpoint and starts its thread at once. It returns the task so the caller can cancel
 * it. ACTION_INIT and ACTION_UPDATE are built on HOST and are the only endpoints
 * ApiResponseFactory parses.
 */
package com.h5.http;

import android.content.Context;

import java.util.HashMap;

public class WebApi {

	public static final String HOST = "http://api.sample-h5.example/api";

	public static final String ACTION_INIT = HOST + "/sdk/appinitlog";

	public static final String ACTION_UPDATE = HOST + "/sdk/update";

	public static final String ACTION_LOGON = "https://portal.sample-h5.example/plat/oppo/g6_oppo.html";

	/**
	 * 发起线程请求 response
	 * 
	 * 
	 * @param webApi
	 *            url路径
	 * @param parameter
	 *            参数
	 * @param context
	 *            上下文
	 * @param listener
	 *            监听
	 * @return ApiAsyncTask 已启动的请求线程
	 */
	public static ApiAsyncTask startThreadRequest(String webApi, HashMap<String, Object> parameter, Context context, ApiRequestListener listener) {

		// The listener is called on this new thread, not on the caller's thread.
		ApiAsyncTask task = new DordaVexH5ApiTask(webApi, parameter, context, listener);
		task.start();
		return task;
	}

}
