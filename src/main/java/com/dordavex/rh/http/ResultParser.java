/*
 * Decodes decrypted JSON payloads into model objects and, as a side effect, stores some values in
 * WatchDog. Each payload has Result and Msg at top level and, on success, a Data object. opt
 * readers default missing fields to false, "" or 0, while get readers throw JSONException, so the
 * required fields differ per method.
 */
package com.dordavex.rh.http;

import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.model.InitMessage;
import com.dordavex.rh.model.AppConfig;
import com.dordavex.rh.model.Notice;
import com.dordavex.rh.model.PayOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultParser {
	/**
	 * 解析初始化结果
	 * 
	 * @throws JSONException
	 * 
	 */
	public static Object parseInitResult(String result) throws JSONException {
		InitMessage iMessage = new InitMessage();
		JSONObject jsonObject = new JSONObject(result);
		// A missing Result reads as false, and then Data is never touched.
		boolean b=jsonObject.optBoolean("Result");
		iMessage.setResult(b);
		iMessage.setMessage(jsonObject.optString("Msg"));
		if(b){
			// When Result is true, Data is required and its absence throws.
			JSONObject afterJsonObject=jsonObject.getJSONObject("Data");
			iMessage.setIfOpenSelf(afterJsonObject.optString("ifOpenSelf"));
			iMessage.setType(afterJsonObject.optString("type"));
			iMessage.setUpdateFlag(afterJsonObject.optBoolean("update"));
			iMessage.setUrl(afterJsonObject.optString("url"));
			iMessage.setInfo(afterJsonObject.optString("info"));
			iMessage.setH5GameUrl(afterJsonObject.optString("h5_game_url"));
			// The global adv is overwritten on every successful init, with "" when the field is
			// absent.
			WatchDog.adv = afterJsonObject.optString("adv");

			JSONObject initJson= afterJsonObject.optJSONObject("init");
			if(initJson!=null) {
				// Reparsing from text gives the InitMessage its own copy of the init object.
				iMessage.setJson(new JSONObject(initJson.toString()));
			}
		}

		// Connect_Msg is read whether or not Result is true.
		if(jsonObject.has("Connect_Msg"))
			iMessage.setConnectMsg(jsonObject.optString("Connect_Msg"));
		return iMessage;
	}

	/**
	 * 解析登录返回结果
	 * 
	 * @param result
	 * @return
	 * @throws JSONException
	 */
	public static Object parseLoginResult(String result) throws JSONException {
		// This is the AppConfig from the model package, not the config constants class.
		AppConfig loginResult = new AppConfig();
		JSONObject jsonObject = new JSONObject(result);
		boolean b=jsonObject.optBoolean("Result");
		loginResult.setSuccess(b);
		loginResult.setMessage(jsonObject.optString("Msg"));
		// paytoken is overwritten by every login reply, even a failed one, and becomes "" when
		// Token is absent.
		WatchDog.paytoken=jsonObject.optString("Token");
		if(b){
			JSONObject afterJsonObject=jsonObject.getJSONObject("Data");
			loginResult.setResponseJson(jsonObject);//为登陆后信息
			loginResult.setTimestamp(afterJsonObject.optString("Timestamp"));
			loginResult.setUid(afterJsonObject.optString("Uid"));
			// isNull is true both for a missing key and for JSON null, so the lowercase key is the
			// fallback in either case.
			if(! afterJsonObject.isNull("Username")){
				loginResult.setUserName(afterJsonObject.optString("Username"));
			}else{
				loginResult.setUserName(afterJsonObject.optString("username"));
			}
			if(! afterJsonObject.isNull("Sign")){
				loginResult.setSign(afterJsonObject.optString("Sign"));
			}else{
				loginResult.setSign(afterJsonObject.optString("sign"));
			}
			loginResult.setToken(afterJsonObject.optString("Token"));
			loginResult.setVerifySign(afterJsonObject.optString("VerifySign"));

			loginResult.setUserType(afterJsonObject.optInt("UserType"));
			// Cid and CidToken change only when present and non-null, so values from an earlier
			// login survive otherwise.
			if(! afterJsonObject.isNull("Cid")){
				WatchDog.cid=afterJsonObject.optString("Cid");
			}
			if(! afterJsonObject.isNull("SjToken")){
			WatchDog.CidToken=afterJsonObject.optString("SjToken");
			}
		}
		return loginResult;
	}
	
	/**
	 * 解析支付返回结果
	 * @param result
	 * @return
	 * @throws JSONException
	 */
	public static Object parsePayResult(String result) throws JSONException {
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		JSONObject jsonObject = new JSONObject(result);
		boolean b=jsonObject.optBoolean("Result");
		payOrderInfo.setSuccess(b);
		payOrderInfo.setMsg(jsonObject.optString("Msg"));
		if(b) {
			JSONObject afterJsonObject=jsonObject.getJSONObject("Data");
			// RhId is read with getString from ifOpenSelf, so a successful pay reply without it
			// throws, unlike the other fields.
			payOrderInfo.setRhId(afterJsonObject.getString("ifOpenSelf"));
			payOrderInfo.setUid(afterJsonObject.optString("Uid"));
			payOrderInfo.setOrderId(afterJsonObject.optString("orderid"));
			// The whole Data object is kept as extra, so callers can read fields not copied above.
			payOrderInfo.setExtra(afterJsonObject);
		}
		return payOrderInfo;
	}

	public static Object parseNoticeResult(String result) throws JSONException {
		Notice g = new Notice();
		JSONObject jsonObject = new JSONObject(result);

		// getBoolean and getString make Result and Msg mandatory here; either missing throws
		// JSONException.
		boolean b= jsonObject.getBoolean("Result");
		g.setResult(b);
		g.setMsg(jsonObject.getString("Msg"));
		if(b){
			g.setUrl(jsonObject.optString("Url"));
			g.setTitle(jsonObject.optString("Title"));
		}
		return g;
	} 
}
