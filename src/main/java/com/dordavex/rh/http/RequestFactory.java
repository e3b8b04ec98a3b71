/*
 * Builds OkHttp requests in four steps: parameters are sorted, signed with a digest, encrypted
 * with DesCipher and wrapped in fixed envelope fields. buildRequest is the entry point; it adds a
 * compatibility flag to the params and then picks a builder by mode. Each builder calls
 * buildSignedParams, encrypts the result, and lays out the envelope either as a GET query or a
 * form-encoded POST body. Every request carries a DESType tag holding the key and scheme
 * ResponseParser needs to decrypt the reply. WatchDog globals are read at build time, so they must
 * be set first.
 */
package com.dordavex.rh.http;

import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.config.WebApi;
import com.dordavex.rh.utils.DigestUtil;
import com.dordavex.rh.utils.NameEncoder;
import com.dordavex.rh.utils.crypto.DesCipher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestFactory {
	
	
	/**
	 * buildRequest routes this mode to buildDirectRequest.
	 */
	public static final int MODE_BLEND = 1;
	
	/**
	 * buildRequest routes this mode to buildBlendRequest.
	 */
	public static final int MODE_PLATFORM = 2;
	
	/**
	 * buildRequest has no case for this mode, so it returns null for it.
	 */
	public static final int MODE_DIRECT = 3;

	// 按排好序的参数名拼接参数串，并附加签名
	private static String buildSignedParams(Object[] paramNames, HashMap<String, Object> params, String secretKey)
			throws UnsupportedEncodingException {
		StringBuilder builder=new StringBuilder();
		StringBuilder finalParams =  new StringBuilder();
		// The array order decides both the output order and the digest input, so the same map
		// walked in a different order gives a different sign.
		for (Object key : paramNames) {
			Object value = params.get(key);
			String str;
			if (value instanceof String) {
				str = (String) value;
			} else {
				// Non-String values become text via String.valueOf, e.g. Integer 5 gives "5" and a
				// missing or null value gives "null".
				str = String.valueOf(value);
			}
			try {
				// The value is URL-encoded in the output but appended raw to the digest input.
				// E.g. sorted {a:"x y", b:"2"} yields "a=x+y&b=2&" with digest input "x y2".
				finalParams.append(key).append("=").append(str == null ? "" : URLEncoder.encode(str, "UTF-8")).append("&");
				builder.append(str);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// The secret key is appended after the last value, so the example digests "x y2" followed
		// by the key; the key itself never appears in the output.
		String sign = DigestUtil.digest(builder.append(secretKey).toString());
		finalParams.append("sign").append("=").append(URLEncoder.encode(sign, "UTF-8"));
		return finalParams.toString().trim();
	}

	/**
	 * Returns null for any mode other than MODE_BLEND and MODE_PLATFORM.
	 */
	public static Request buildRequest(int mode, String appKey, String payToken, String url, String method,
			HashMap<String, Object> params, int rhAppId) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Request request = null;

		// 附加兼容登录标记
		if (params!=null) {
		// The flag is added before the builders sort and sign the keys, so compatibleLogin=1 is
		// part of every signed payload. It is written into the caller's map and stays there after
		// the call.
		params.put("compatibleLogin", "1");
		}
		switch (mode) {
		case MODE_BLEND:
			request = buildDirectRequest(url, appKey, method, params, rhAppId);
			break;
		case MODE_PLATFORM:
			request = buildBlendRequest(url, appKey, payToken, method, params, rhAppId);
			break;
		default:
			break;
		}
		return request;
	}

	/**
	 * Every branch delegates to buildRequest with the same arguments, so the result equals calling
	 * buildRequest directly.
	 */
	public static Request buildRequestWithType(int mode, String appKey, String payToken, String url, String method,
			HashMap<String, Object> params, int rhAppId,String gameType) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Request request;

		switch (mode) {
			case MODE_DIRECT:
					request = buildRequest(mode, appKey, payToken, url, method, params, rhAppId);
				break;
			default:
				request = buildRequest(mode, appKey, payToken, url, method, params, rhAppId);
				break;
		}
		return request;
	}

	private static Request buildBlendRequest(String url, String appKey, String payToken, String method,
			HashMap<String, Object> params, int appid) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Object[] keyArray = params.keySet().toArray();
		// Sorting keys gives a deterministic parameter order for the signed string.
		Arrays.sort(keyArray);
		// The uid must be stored as a String, or the cast throws ClassCastException; if absent,
		// StringBuilder writes "null" into _uid. It is sent in clear next to the encrypted
		// payload.
		String uid=(String)params.get("uid");
		String finalParams = buildSignedParams(keyArray, params, appKey);
		DESType desType=new DESType();
		// The tag key is payToken followed by appKey, the same two values that encrypt the
		// payload. ResponseParser later needs only this one string to decrypt the reply.
		desType.key = payToken+appKey;
		desType.gameType=DESType.Type.GAME_BLEND;
		// Unlike buildDirectRequest, no timestamp enters this encryption and none is sent.
		String encryptedStr = DesCipher.encrypt(finalParams, payToken, appKey);
		Request request;
		if (WebApi.GET.equals(method)) {
			StringBuilder urlBuilder = new StringBuilder(url);
			// GET puts the envelope in the query with _type=0. Only _datas is URL-encoded; rhAppid
			// and rhSdk from WatchDog are appended as they stand.
			urlBuilder.append("?").append("_appId=").append(appid).append("&").append("_datas=").append(URLEncoder.encode(encryptedStr, "utf-8"))
					.append("&").append("_uid=").append(uid).append("&").append("_sign=").append("1").append("&").append("_device=")
					.append("0").append("&").append("_type=").append("0").append("&")
					.append("_rhappid=").append(WatchDog.rhAppid)
					.append("&").append("_rhsdk=").append(WatchDog.rhSdk)
					.append("&").append("_isrh=").append("1");
			request = new Request.Builder().url(urlBuilder.toString()).tag(desType).build();


		} else if (WebApi.POST.equals(method)) {
			String postBody;
			// POST sends the same fields as a form body but with _type=1.
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append("_appId=").append(appid).append("&").append("_datas=")
					.append(URLEncoder.encode(encryptedStr, "utf-8")).append("&").append("_uid=").append(uid).append("&")
					.append("_sign=").append("1").append("&").append("_device=").append("0").append("&")
					.append("_type=").append("1").append("&")
			.append("_rhappid=").append(WatchDog.rhAppid)
					.append("&").append("_rhsdk=").append(WatchDog.rhSdk).append("&").append("_isrh=").append("1");

			postBody = urlBuilder.toString();
			RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), postBody);
			request = new Request.Builder().url(url).post(body).tag(desType).build();
		} else {
			// Any method other than the lowercase "get" or "post" yields a null request.
			request = null;
		}
		return request;
	}

	// 49 接口请求，响应按 GAME_49 方式解密
	static Request buildGame49Request(String url, String secretKey, String reserved, String method,
			HashMap<String, Object> params, int appid, String gameId) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Object[] keyArray = params.keySet().toArray();
		Arrays.sort(keyArray);
		// Seconds since the epoch, e.g. 1700000000123 ms gives "1700000000". Here it is only sent
		// as _timeStamp and does not enter the encryption.
		String currentTime = String.valueOf(System.currentTimeMillis()/1000);
		String finalParams = buildSignedParams(keyArray, params, secretKey);

		DESType desType=new DESType();
		// The GAME_49 tag with key gameId+secretKey makes ResponseParser.parseResponse hand the
		// reply to parseGame49Response.
		desType.key = gameId+secretKey;
		desType.gameType=DESType.Type.GAME_49;
		String encryptedStr = DesCipher.encrypt(finalParams, gameId, secretKey);
		Request request;
		if (WebApi.GET.equals(method)) {
			StringBuilder urlBuilder = new StringBuilder(url);
			// GET sends appid as _appId, with _type=0.
			urlBuilder.append("?").append("_appId=").append(appid).append("&").append("_datas=").append(URLEncoder.encode(encryptedStr, "utf-8")).append("&")
					.append("_timeStamp=").append(currentTime).append("&").append("_sign=").append("1").append("&").append("_device=")
					.append("0").append("&").append("_type=").append("0");
			request = new Request.Builder().url(urlBuilder.toString()).tag(desType).build();
		} else if (WebApi.POST.equals(method)) {
			String postBody;
			StringBuilder urlBuilder = new StringBuilder();
			// POST sends gameId rather than appid as _appId, and adds _version=8.1 and _type=1.
			urlBuilder.append("_appId=").append(gameId).append("&").append("_datas=").append(URLEncoder.encode(encryptedStr)).append("&")
					.append("_timeStamp=").append(currentTime).append("&").append("_sign=").append("1").append("&").
					append("_device=").append("0").append("&").append("_version=").append("8.1").append("&")
					.append("_type=").append("1");
			postBody = urlBuilder.toString();
			RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), postBody);
			request = new Request.Builder().url(url).post(body).tag(desType).build();
		} else {
			request = null;
		}
		return request;
	}

	private static Request buildDirectRequest(String url, String appKey, String method,
											  HashMap<String, Object> params, int appid) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Object[] keyArray = params.keySet().toArray();
		Arrays.sort(keyArray);
		// The same seconds value both encrypts the payload and is sent as _timeStamp, so within
		// one request the two always match.
		String currentTime = String.valueOf(System.currentTimeMillis()/1000);
		String finalParams = buildSignedParams(keyArray, params, appKey);

		DESType desType=new DESType();
		// The tag key is appKey alone; on the reply, parseResponse supplies the reply's own
		// _timeStamp alongside it to decryptWithIds.
		desType.key = appKey;
		desType.gameType=DESType.Type.GAME_BLEND;
		String encryptedStr = DesCipher.encrypt(finalParams, currentTime, appKey);
		Request request;
		if (WebApi.GET.equals(method)) {
			StringBuilder urlBuilder = new StringBuilder(url);
			urlBuilder.append("?").append("_appId=").append(appid).append("&").append("_datas=").append(URLEncoder.encode(encryptedStr)).append("&")
					.append("_timeStamp=").append(currentTime).append("&").append("_sign=").append("1").append("&").append("_device=")
					.append("0").append("&").append("_type=").append("0");
			// Only init URLs, matched by suffix, get the encoded WatchDog package name as _n.
			if(url.endsWith(WebApi.ACTION_INIT2)){
				urlBuilder.append("&_n=").append(NameEncoder.encode(WatchDog.rhPackageName));
			}

			request = new Request.Builder().url(urlBuilder.toString()).tag(desType).build();

		} else if (WebApi.POST.equals(method)) {
			String postBody;
			StringBuilder urlBuilder = new StringBuilder();
			// POST repeats the GET fields in a form body and keeps _type=0, unlike the other
			// builders, whose POST sends _type=1.
			urlBuilder.append("_appId=").append(appid).append("&").append("_datas=").append(URLEncoder.encode(encryptedStr)).append("&")
					.append("_timeStamp=").append(currentTime).append("&").append("_sign=").append("1").append("&").
					append("_device=").append("0").append("&").append("_type=").append("0");

			if(url.endsWith(WebApi.ACTION_INIT2)){
				urlBuilder.append("&_n=").append(NameEncoder.encode(WatchDog.rhPackageName));
			}

			postBody = urlBuilder.toString();
			RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), postBody);
			request = new Request.Builder().url(url).post(body).tag(desType).build();
		} else {
			request = null;
		}
		return request;
	}
}
