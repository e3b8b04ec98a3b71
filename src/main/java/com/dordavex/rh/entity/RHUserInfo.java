/*
 * Plain mutable holder for a user's login outcome and profile: a result flag and message,
 * credential strings such as token and the two signatures, and display values like nick, icon and
 * money.
 */
package com.dordavex.rh.entity;

public class RHUserInfo {
	
	private String message;
	private String laString;
	private boolean result;
	private String icon;

	/**
	 * timestamp, userName, sign, token and verifySign start as "", so their getters return empty
	 * text before any set. message, laString, icon, nick, money and uid start as null, userType as
	 * 0 and result as false. Setters accept null and overwrite the "" defaults.
	 */
	private String timestamp="";
	private String userName="";
	private String sign="";
	private String token="";
	private String verifySign="";
	private int userType;
	private String nick;
	private String money;
	private String uid;

	public int getUserType() {
		return userType;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}

	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public String getUserName() {
		return userName;
	}
	public String getLaString() {
		return laString;
	}
	public void setLaString(String laString) {
		this.laString = laString;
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
	public String getVerifySign() {
		return verifySign;
	}
	public void setVerifySign(String verifySign) {
		this.verifySign = verifySign;
	}
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}


}
