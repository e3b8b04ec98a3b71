package com.dordavex.rh.model;

import org.json.JSONObject;

/**
 * Payment order result. All fields start unset: success is false and extra is null.
 */
public class PayOrderInfo
{
	private boolean success;
	private String token;
	private String tip;
	private String msg;
	private String url;
	private JSONObject extra;

	/**
	 * PayTask3 passes this straight to the pay adapter, so a null extra reaches the adapter
	 * unchanged.
	 */
	public JSONObject getExtra()
	{
		return extra;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setExtra(JSONObject extra) {
		this.extra = extra;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public String getUrl() {
		return url;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getTip() {
		return tip;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public String getMsg()
	{
		return msg;
	}

	public String getToken()
	{
		return token;
	}
}
