/*
 * Turns an API URL and a parameter map into a URL-encoded form POST, with the built-in host
 * replaceable through a system property.
 */
package com.h5.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class ApiRequestFactory {

	/** The API's host; the setting "h5.server" points it elsewhere. */
	private static final String SERVER = "http://api.sample-h5.example";

	/**
	 * 生成请求：参数以表单提交
	 *
	 * @param webApi 链接路径
	 * @param parameter 参数
	 */
	public static HttpUriRequest getRequest(String webApi, HashMap<String, Object> parameter) throws UnsupportedEncodingException {
		String url = webApi;
		// Only URLs that start with the built-in host are rewritten. With h5.server unset,
		// getProperty returns that same host, so the URL is unchanged; other URLs pass through as
		// given.
		if (webApi.startsWith(SERVER)) {
			url = System.getProperty("h5.server", SERVER) + webApi.substring(SERVER.length());
		}
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (Map.Entry<String, Object> entry : parameter.entrySet()) {
			// A null value is sent as an empty field; any other value uses String.valueOf, so the
			// Integer 5 is sent as "5".
			form.add(new BasicNameValuePair(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue())));
		}
		HttpPost post = new HttpPost(url);
		// Naming UTF-8 makes non-ASCII values travel as percent-escaped UTF-8 bytes.
		post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
		return post;
	}
}
