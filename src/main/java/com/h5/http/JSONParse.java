/*
 * Parses response bodies with org.json. parseInitMsg returns only the integer code, which is 0
 * when it is absent. parseLoginMsg returns the text unchanged. parseUpdateMsg returns an
 * UpdateBean only when code is 1 and null otherwise. Text that is not valid JSON throws
 * JSONException.
 */
package com.h5.http;

import com.h5.bean.UpdateBean;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParse {

	public static Object parseInitMsg(String data) throws JSONException {
		JSONObject jsonObject = new JSONObject(data);
		int code = jsonObject.optInt("code");
		String msg = jsonObject.optString("msg");
		return code;
	}
	public static Object parseLoginMsg(String data) throws JSONException {
		return data;
	}

	public static Object parseUpdateMsg(String data) throws JSONException {
		UpdateBean bean = null;
		JSONObject jsonObject = new JSONObject(data);
		int code = jsonObject.optInt("code");
		if (code == 1) {
			bean = new UpdateBean();
			// Unlike optInt above, getString throws when data or msg is missing, so a code of 1
			// needs both fields present.
			String Data = jsonObject.getString("data");
			String msg = jsonObject.getString("msg");
			bean.setMsg(msg);
			bean.setData(Data);
		}

		return bean;

	}
}
