/*
 * Mutable holder for the outcome of an init request, with plain accessors and no checks. Defaults
 * are result false, message empty and status 0, and the other fields stay null or false until set.
 */
package com.dordavex.rh.model;

import org.json.JSONObject;

public class InitMessage
{
	private boolean result = false;
	private String message = "";
	private String ifOpenSelf;
	/**
	 * Has no initializer, so it reads false until setUpdateFlag is called.
	 */
	private boolean updateFlag;
	private String type;
	private String url;
	private String info;
	private String h5GameUrl;
	private String connectMsg;
	/**
	 * Status is set and read only through setStatus and getStatus, and it is left out of toString.
	 */
	private int status = 0;
	/**
	 * Holds the raw JSON object as given. getJson returns null until setJson is called.
	 */
	private JSONObject json;

	public String getConnectMsg()
	{
		// An unset connectMsg comes back as "", so callers can concatenate or compare it without a
		// null check.
		return this.connectMsg==null?"":this.connectMsg;
	}
	
	public void setStatus(int flag)
	{
		this.status = flag;
	}
	
	public void setConnectMsg(String Connect_Msg)
	{
		this.connectMsg = Connect_Msg;
	}

	public void setJson(JSONObject json)
	{
		this.json = json;
	}

	public void setResult(boolean result)
	{
		this.result = result;
	}
	
	public int getStatus()
	{
		return status;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setUpdateFlag(boolean updateFlag)
	{
		this.updateFlag = updateFlag;
	}

	public JSONObject getJson()
	{
		return this.json;
	}

	public void setIfOpenSelf(String ifOpenSelf)
	{
		this.ifOpenSelf = ifOpenSelf;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public boolean isResult()
	{
		return result;
	}

	public String getMessage()
	{
		return message;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getIfOpenSelf()
	{
		return ifOpenSelf;
	}

	public void setInfo(String info)
	{
		this.info = info;
	}

	public void setH5GameUrl(String h5GameUrl)
	{
		this.h5GameUrl = h5GameUrl;
	}

	public boolean isUpdateFlag()
	{
		return updateFlag;
	}

	public String getType()
	{
		return type;
	}

	public String getUrl()
	{
		return url;
	}

	public String getInfo()
	{
		return info;
	}

	public String getH5GameUrl()
	{
		return h5GameUrl;
	}

	@Override
	public String toString()
	{
		// Includes connectMsg as stored, so it may print "null" here even though getConnectMsg
		// returns "". status, h5GameUrl and json are left out.
		return "InitMessage{" + "result=" + result + ", message='" + message + '\'' + ", ifOpenSelf='" + ifOpenSelf
			+ '\'' + ", update=" + updateFlag + ", type='" + type + '\'' + ", url='" + url + '\'' + ", info='" + info
			+ '\'' + ", Connect_Msg='" + connectMsg + '\'' + '}';
	}
}
