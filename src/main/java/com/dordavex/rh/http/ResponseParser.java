/*
 * Turns server replies into Result objects. parseResponse strips a leading BOM, then either hands
 * GAME_49 replies to parseGame49Response or reads the JSON envelope (_datas, _code, _msg). Only on
 * code 0 does it decrypt _datas with key material from the request's DESType tag and pick a
 * ResultParser method by the URL's endpoint suffix. parseHttpResponse does the same from a live
 * OkHttp response, but takes its key material from a caller timestamp and WatchDog.paytoken.
 */
package com.dordavex.rh.http;

import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.config.WebApi;
import com.dordavex.rh.model.Notice;
import com.dordavex.rh.model.Result;
import com.dordavex.rh.utils.DigestUtil;
import com.dordavex.rh.utils.crypto.DesCipher;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

	/**
	 * desType is expected to be the tag RequestFactory set on the matching request.
	 */
	public static Result parseResponse(String url, String result,DESType desType) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
			JSONException {
		result=stripBom(result);
		if(desType.gameType==DESType.Type.GAME_49){
			return parseGame49Response(url,result,desType);
		}
		JSONObject jsonObject = new JSONObject(result);
		Result res = new Result();
		// getString and getInt throw JSONException when a field is missing, so the envelope must
		// carry all three fields even on failure.
		String datas = jsonObject.getString("_datas");
		res.setCode(jsonObject.getInt("_code"));
		res.setMessage(jsonObject.getString("_msg"));

		// For a non-zero code the Result keeps only code and message; data is never set.
		if (res.getCode() == 0) {
			if (url.endsWith(WebApi.ACTION_PAY2)) {
				// Pay replies are decrypted with the tag key alone; every other endpoint also
				// needs the reply's _timeStamp.
				String payResult = DesCipher.decrypt(datas, desType.key);
				res.setData(ResultParser.parsePayResult(payResult));
			} else {
				String timestamp = jsonObject.getString("_timeStamp");
				// For direct-mode requests the tag key is appKey; for blend-mode requests it is
				// payToken+appKey.
				String decryptedStr = DesCipher.decryptWithIds(datas, timestamp, desType.key);

                if (url.endsWith(WebApi.ACTION_INIT2)) {
					res.setData(ResultParser.parseInitResult(decryptedStr));
				} else if (url.endsWith(WebApi.ACTION_LOGON2)) {
					res.setData(ResultParser.parseLoginResult(decryptedStr));
				} else if (url.endsWith(WebApi.ACTION_GONGGAOPAGE)) {
					// A URL matching none of these suffixes leaves data unset, even though
					// decryption has already run.
					res.setData(ResultParser.parseNoticeResult(decryptedStr));
				}

			}
		}
		return res;
	}

	/**
	 * 调用HTTP请求，获取到的返回数据解析方法
	 */
	public static Result parseHttpResponse(String timestamp, String url, Response response)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException, JSONException {
		// The whole body is read here, so the response body cannot be read again by the caller.
		String result = DigestUtil.readStream(response.body().byteStream());
		result=stripBom(result);
		JSONObject jsonObject = new JSONObject(result);
		Result res = new Result();
		String datas = jsonObject.getString("_datas");
		res.setCode(jsonObject.getInt("_code"));
		res.setMessage(jsonObject.getString("_msg"));

		if (res.getCode() == 0) {
			if (url.endsWith(WebApi.ACTION_PAY2)) {
				// For pay replies, WatchDog.paytoken is passed as the second argument, so a login
				// reply must already have stored it via ResultParser.parseLoginResult.
				String payResult = DesCipher.decryptWithIds(datas, WatchDog.paytoken, timestamp);
				res.setData(ResultParser.parsePayResult(payResult));
			} else {
				String time = jsonObject.getString("_timeStamp");
				// The caller's timestamp goes in the position where parseResponse passes
				// desType.key.
				String decryptedStr = DesCipher.decryptWithIds(datas, time, timestamp);
				// Only init and login are decoded here; there is no notice branch.
				if (url.endsWith(WebApi.ACTION_INIT2)) {
					res.setData(ResultParser.parseInitResult(decryptedStr));
				} else if (url.endsWith(WebApi.ACTION_LOGON2)) {
					res.setData(ResultParser.parseLoginResult(decryptedStr));
				}
			}
		}
		return res;
	}

	private static String stripBom(String result){
		//一些http请求,服务器返回的json对象里面会有一个BOM标志，如果不处理该标志,Android的JSONObject解析时会报错.
		if (result.startsWith("\uFEFF")) {
			result = result.substring(1);
		}
		return result;
	}

	/**
	 * Here the whole body is treated as ciphertext, with no _code/_msg envelope.
	 */
	public static Result parseGame49Response(String url, String result,DESType desType) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
			JSONException {
		result=stripBom(result);
		// Only GAME_49 tags trigger decryption; with any other tag the raw text is parsed as is.
		if(desType.gameType==DESType.Type.GAME_49){
			result = DesCipher.decryptWithAltKey(result, desType.key);
		}
		Result res = new Result();

		// Only notice URLs fill data, and the parseNoticeResult object is cast to Notice.
		if (url.endsWith(WebApi.ACTION_GONGGAOPAGE)) {
			Notice notice = (Notice)ResultParser.parseNoticeResult(result);
			res.setData(notice);
			// The notice message is copied into the Result only when the notice reports failure.
			if(!notice.isResult())
			{
				res.setMessage(notice.getMsg());
			}
		}
		// The code is always 0 here, so callers must read the data object, e.g. Notice.isResult,
		// to detect failure.
		res.setCode(0);
		return res;
	}
}
