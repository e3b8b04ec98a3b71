/*
 * Mutable holder for a pay-order reply with plain accessors. PayTask3 passes getExtra to the pay
 * adapter, and extra stays null until setExtra is called. success starts false, and the strings
 * start null.
 */
package com.dordavex.rh.model;

import org.json.JSONObject;

public class PayOrderInfo
{
	private boolean success;
	private String rhId;
	private String uid;
	private String msg;
	private String orderId;
	private JSONObject extra;

	public JSONObject getExtra()
	{
		return extra;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setExtra(JSONObject extra) {
		this.extra = extra;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setRhId(String rhId)
	{
		this.rhId = rhId;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public String getMsg()
	{
		return msg;
	}

	public String getRhId()
	{
		return rhId;
	}
}
