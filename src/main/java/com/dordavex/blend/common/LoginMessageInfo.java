/*
 * Plain holder for one login result, filled through setters and read through getters; the strings
 * stay null and userType stays 0 until set.
 */
package com.dordavex.blend.common;

/**
 * 登录结果，交给游戏的 ApiListenerInfo.onSuccess
 */
public class LoginMessageInfo {

	private String result;
	private String message;
	private String uid;
	private String userName;
	private String sign;
	private String token;
	private String timestamp;
	private String verifySign;
	private int userType;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getVerifySign() {
		return verifySign;
	}

	public void setVerifySign(String verifySign) {
		this.verifySign = verifySign;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	@Override
	public String toString() {
		// Leaves out sign and verifySign, so the signature values never appear in this text; every
		// other field is printed, a null one as "null".
		return "LoginMessageInfo{result=" + result + ", message=" + message + ", uid=" + uid + ", userName="
				+ userName + ", token=" + token + ", userType=" + userType + ", timestamp=" + timestamp + "}";
	}
}
