/*
 * Turns an HTTP response into a result object. The body is read into one string, a leading
 * byte-order mark is removed, and the string is parsed according to which endpoint was called. An
 * init response becomes an Integer code and an update response an UpdateBean or null. Any other
 * endpoint, or a parse exception, gives null.
 */
package com.h5.http;

import com.h5.utils.LogShow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

public class ApiResponseFactory {

	/**处理返回的response
	 * 
	 * @params webApi 链接路径
	 * @params response response
	 * @return 处理结果，无法解析时为null
	 */
	public static Object handleResponse(String webApi, HttpResponse response) {
		Object result = null;
		InputStream content = HttpUtils.getInputStreamResponse(response);
		
		String data = inputStreamToString(content);
		data = clearBom(data);
		LogShow.getInstance().error("data=" + data);
		try {
			// The endpoint is matched with equals on the full URL, so webApi must be exactly one
			// of the WebApi constants for any parsing to happen.
			if (webApi.equals(WebApi.ACTION_INIT)) {
				result = JSONParse.parseInitMsg(data);
			}
			if (webApi.equals(WebApi.ACTION_UPDATE)) {
				result = JSONParse.parseUpdateMsg(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	// 按行读取并拼接，不保留换行符
	private static String inputStreamToString(InputStream is) { 
		
		String response = "";
		try {
			final StringBuilder out = new StringBuilder();
			// InputStreamReader without a charset decodes with the platform default charset. An
			// IOException is printed and yields whatever was built so far as an empty string,
			// never null.
			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				out.append(line);
			}
			response = out.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}
	
	private static String clearBom(String str) {
		if (str.startsWith("\uFEFF")) {
			str = str.substring(1);
		}
		return str;
	}
}
