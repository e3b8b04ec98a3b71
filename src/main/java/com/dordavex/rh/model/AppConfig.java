package com.dordavex.rh.model;

import org.json.JSONObject;

/**
 * The login reply, as ResultParser.parseLoginResult fills it from the JSON keys (Result, Msg, Uid,
 * Timestamp, Username, Sign, Token, VerifySign, UserType, and the whole reply as responseJson). The
 * verifySign, timestamp, userName, sign and token fields default to "", while uid, message, sid,
 * ckey, responseJson, login and exit URLs stay null until set.
 */
public class AppConfig
{
	private String uid;
	private String verifySign = "";
	private String sid;
	private String message;
	private String ckey;
	/**
	 * userType defaults to 0 and success to false until set.
	 */
	private int userType;
	private JSONObject responseJson;
	private String timestamp = "";
	private String userName = "";
	private String sign = "";
	private String token = "";
	private String loginUrl;
	private String exitUrl;
	private boolean success;

	/**
	 * May return null if setResponseJson was never called.
	 */
	public JSONObject getResponseJson()
	{
		return responseJson;
	}

	public void setUserType(int userType)
	{
		this.userType = userType;
	}

	public void setTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
	}

	public void setResponseJson(JSONObject responseJson)
	{
		this.responseJson = responseJson;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setSign(String sign)
	{
		this.sign = sign;
	}

	public String getSign()
	{
		return sign;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public String getToken()
	{
		return token;
	}

	public void setVerifySign(String verifySign)
	{
		this.verifySign = verifySign;
	}

	public String getVerifySign()
	{
		return verifySign;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public int getUserType()
	{
		return userType;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getUid()
	{
		return uid;
	}

	public void setCkey(String ckey)
	{
		this.ckey = ckey;
	}

	public void setSid(String sid)
	{
		this.sid = sid;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public String getMessage()
	{
		return message;
	}

	public void setLoginUrl(String loginUrl)
	{
		this.loginUrl = loginUrl;
	}

	public String getCkey()
	{
		return ckey;
	}

	public void setExitUrl(String exitUrl)
	{
		this.exitUrl = exitUrl;
	}

	public String getSid()
	{
		return sid;
	}

	public String getLoginUrl()
	{
		return loginUrl;
	}

	public String getExitUrl()
	{
		return exitUrl;
	}
}
