package com.dordavex.rh.model;

import org.json.JSONObject;

/**
 * App configuration. The name, package, game, pay and notify fields default to "", while the id,
 * keys, sid, params, login and exit URLs stay null until set.
 */
public class AppConfig
{
	private String appId;
	private String appName = "";
	private String sid;
	private String appKey;
	private String ckey;
	/**
	 * orientation defaults to 0 and enabled to false until set.
	 */
	private int orientation;
	private JSONObject params;
	private String pkgName = "";
	private String gameName = "";
	private String payUrl = "";
	private String notifyUrl = "";
	private String loginUrl;
	private String exitUrl;
	private boolean enabled;

	/**
	 * May return null if setParams was never called.
	 */
	public JSONObject getParams()
	{
		return params;
	}

	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
	}

	public void setPkgName(String pkgName)
	{
		this.pkgName = pkgName;
	}

	public void setParams(JSONObject params)
	{
		this.params = params;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public String getPkgName()
	{
		return pkgName;
	}

	public void setGameName(String gameName)
	{
		this.gameName = gameName;
	}

	public String getGameName()
	{
		return gameName;
	}

	public void setPayUrl(String payUrl)
	{
		this.payUrl = payUrl;
	}

	public String getPayUrl()
	{
		return payUrl;
	}

	public void setNotifyUrl(String notifyUrl)
	{
		this.notifyUrl = notifyUrl;
	}

	public String getNotifyUrl()
	{
		return notifyUrl;
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	public String getAppName()
	{
		return appName;
	}

	public void setAppId(String appId)
	{
		this.appId = appId;
	}

	public int getOrientation()
	{
		return orientation;
	}

	public void setAppKey(String appKey)
	{
		this.appKey = appKey;
	}

	public String getAppId()
	{
		return appId;
	}

	public void setCkey(String ckey)
	{
		this.ckey = ckey;
	}

	public void setSid(String sid)
	{
		this.sid = sid;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public String getAppKey()
	{
		return appKey;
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
