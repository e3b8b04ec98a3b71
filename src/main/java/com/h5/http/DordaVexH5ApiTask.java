/*
 * Runs one HTTP request on its own thread and reports the outcome to an ApiRequestListener, whose
 * callbacks therefore run on this worker thread. doInBackground builds the request and executes it
 * with the client made in the constructor. It maps the outcome to one Object: a non-200 status as
 * an Integer, any exception as 0, otherwise the parsed body. onPostExecute calls onFail for any
 * Integer other than 200 and onSuccess for everything else. The connection manager is shut down
 * after the request, so each task serves a single request.
 */
package com.h5.http;

import android.content.Context;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class DordaVexH5ApiTask extends ApiAsyncTask {

	/**
	 * 时间延时错误
	 */
	public static final int TIMEOUT_ERROR = 0;

	private HttpClient client;

	HttpResponse response = null;
	HttpUriRequest request = null;
	Object result = null;

	private String webApi = null;
	private ApiRequestListener listener = null;
	private HashMap<String, Object> parameter = null;
	private Context context = null;

	/**
	 * 请求的url，参数，
	 * 
	 * @param webApi
	 * @param param
	 */
	public DordaVexH5ApiTask(String webApi, HashMap<String, Object> param, Context context, ApiRequestListener listener) {
		super();
		this.webApi = webApi;
		this.listener = listener;
		this.parameter = param;
		this.context = context;
		// The client is created per task, which means cancel can shut it down without affecting
		// other tasks.
		setHttpClient();
	}

	@Override
	public void run() {
		onPostExecute(doInBackground());
	}

	private Object doInBackground() {

		Object result;
		try {
			request = ApiRequestFactory.getRequest(webApi, parameter);
			response = client.execute(request);
			int code = response.getStatusLine().getStatusCode();
			if (HttpStatus.SC_OK != code) {
				request.abort();
				// The status comes back as an Integer, e.g. 404, which onPostExecute passes to
				// onFail. The finally block still runs on this return.
				return code;
			}
			result = ApiResponseFactory.handleResponse(webApi, response);

		} catch (Exception e) {
			result = TIMEOUT_ERROR;
		} finally {
			// 关闭连接 ,释放资源
			if (request != null) {
				request.abort();
			}

			if (response != null) {
				try {
					HttpEntity entity = response.getEntity();
					if (entity != null)
						entity.consumeContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Releases the client's connections after every outcome; this client is not used
			// again.
			client.getConnectionManager().shutdown();
		}

		return result;
	}

	/**
	 * 请求完成，处理返回数据，如果成功调用onSuccess 否则调用onFail
	 * 
	 * @param result
	 */
	private void onPostExecute(Object result) {

		if (null == listener) {
			return;
		}

		// Every Integer is treated as a status code, including the code parsed from an init
		// response. A body with code 1 therefore becomes onFail(1), and only an Integer equal to
		// 200 reaches onSuccess.
		if (result instanceof Integer) {
			int code = (Integer) result;
			if (!handleResult(code)) {
				listener.onFail(code);
				return;
			}
		}

		listener.onSuccess(result);
	}

	/**
	 * 状态码为200时视为成功
	 * 
	 * @param code
	 * @return
	 */
	private boolean handleResult(int code) {
		return code == HttpStatus.SC_OK;
	}

	/**
	 * 取消线程
	 */
	@Override
	public void cancel(boolean mayInterruptIfRunning) {
		client.getConnectionManager().shutdown();
		// With the listener cleared, onPostExecute returns without any callback, even if the
		// request completes.
		listener = null;
	}

	@SuppressWarnings("deprecation")
	private void setHttpClient() {
		// Only a 30000 ms connection timeout is set; no socket read timeout is configured here.
		client = new DefaultHttpClient();
		// 设置超时参数
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
	}

}
