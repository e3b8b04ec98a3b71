/*
 * Builds the field maps for the fusion server's init, notice, login and pay requests. Each one
 * starts from the same two base fields, the app id as text and the package name, and then adds its
 * own fields under the lowercase keys the server expects.
 */
package com.dordavex.rh.http;

import android.content.Context;

import java.util.HashMap;

/** The fields of the fusion server's requests (RequestFactory adds compatibleLogin, sorts and signs them). */
public class RequestParams {

	/**
	 * rhAppId is turned into text, so int and String ids give the same value, e.g. 42 and "42"
	 * both become "42".
	 */
	private static HashMap<String, Object> base(Context context, Object rhAppId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("rhappid", String.valueOf(rhAppId));
		// The package name of the context given, so the app's own context must be passed.
		params.put("packagename", context.getPackageName());
		return params;
	}

	/**
	 * Identical to noticeParams apart from the uid and the int form of the id.
	 */
	public static HashMap<String, Object> initParams(Context context, int rhAppId, String agent) {
		HashMap<String, Object> params = base(context, rhAppId);
		params.put("agent", agent);
		return params;
	}

	public static HashMap<String, Object> noticeParams(Context context, String rhAppId, String agent, String uid) {
		HashMap<String, Object> params = base(context, rhAppId);
		params.put("agent", agent);
		params.put("uid", uid);
		return params;
	}

	public static HashMap<String, Object> loginParams(Context context, int rhAppId, String uid, String serverId,
			String userName, String token, String money, String laString, String icon, String nick, int userType,
			String sign, String timestamp, String verifySign) {
		HashMap<String, Object> params = base(context, rhAppId);
		params.put("uid", uid);
		params.put("serverid", serverId);
		params.put("username", userName);
		params.put("token", token);
		params.put("money", money);
		params.put("lastring", laString);
		params.put("icon", icon);
		params.put("nick", nick);
		// userType is stored as an Integer, not as text like the other fields.
		params.put("usertype", userType);
		// The login's sign is stored under "usersign", apart from "verifysign".
		params.put("usersign", sign);
		params.put("timestamp", timestamp);
		// Both signs are sent: verifySign under "verifysign" next to the user's sign.
		params.put("verifysign", verifySign);
		return params;
	}

	public static HashMap<String, Object> payParams(Context context, int rhAppId, String uid, String serverId,
			String billNo, String extraInfo, String amount, String productId) {
		HashMap<String, Object> params = base(context, rhAppId);
		params.put("uid", uid);
		params.put("serverid", serverId);
		params.put("billno", billNo);
		params.put("extrainfo", extraInfo);
		params.put("amount", amount);
		// amount stays text, exactly as the caller formats it.
		params.put("productid", productId);
		return params;
	}
}
