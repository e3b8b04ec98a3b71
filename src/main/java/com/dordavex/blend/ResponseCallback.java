/*
 * Base OkHttp callback for the init, login, notice and pay callbacks. It turns each transport
 * outcome into a Result and passes it to the subclass's onResult. HTTP 200 bodies are parsed with
 * the stored url and the request's DESType tag, and a parse exception becomes a RESPONT_EXCEPTION
 * result holding the message and raw body. A network failure or non-200 code becomes an error
 * result, then moves HostManager to the next host, except on HTTP 302.
 */
package com.dordavex.blend;

import com.dordavex.rh.config.AppConfig;
import com.dordavex.rh.http.DESType;
import com.dordavex.rh.http.ResponseParser;
import com.dordavex.rh.model.Result;
import com.dordavex.rh.utils.LogUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

abstract class ResponseCallback implements Callback {
	private String appKey;
	private String url;

	ResponseCallback() {

	}

	ResponseCallback(String appKey, String url) {
		this.appKey = appKey;
		this.url = url;
	}

	public abstract void onResult(Result result);

	@Override
	public void onFailure(Call call, IOException e) {
		Result result = new Result();
		result.setCode(-1);
		result.setMessage("network error:" + e.getMessage());
		LogUtils.debug("network onFailure=>" + e.getMessage());
		onResult(result);
		LogUtils.debug("RHCallBack onFailure " + e.getMessage());

		// Rotation comes after onResult, so it only changes the URLs that later getUrl calls
		// return.
		HostManager.getInstance().rotateHost();
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		LogUtils.debug("response=" + response.toString());
		if (response.code() == HttpURLConnection.HTTP_OK) {
			// Reads the whole body into memory and decodes it with the platform default charset.
			String body = new String(response.body().bytes());
			// The request tag must be the DESType set when the request was built, or this cast
			// throws.
			DESType desType = (DESType) response.request().tag();
			Result result = null;
			try {
				LogUtils.debug("response=>>>>>");
				result = ResponseParser.parseResponse(url, body, desType);
			} catch (RuntimeException e) {
				e.printStackTrace();
				LogUtils.debug("onResponse e1=>" + e.getMessage());
				result = new Result();
				result.setCode(AppConfig.RESPONT_EXCEPTION);
				result.setMessage(e.getMessage() + ":" + body);
			} catch (Exception e) {
				LogUtils.debug("onResponse e2=>" + e.getMessage());
				e.printStackTrace();
				result = new Result();
				result.setCode(AppConfig.RESPONT_EXCEPTION);
				result.setMessage(e.getMessage() + ":" + body);
			}

			LogUtils.debug("onResponse end=>");
			onResult(result);
		} else {
			int code = response.code();
			Result result = new Result();
			result.setCode(code);
			result.setMessage("network error:" + code);
			LogUtils.debug("network error=>");
			onResult(result);

			// A 302 keeps the current host. Every other non-200 code moves to the next one.
			if (code != HttpURLConnection.HTTP_MOVED_TEMP)
				HostManager.getInstance().rotateHost();

		}
	}
}
