/*
 * Parcelable holder for the app id, key, agent, server id and orientation passed to login.
 * writeToParcel writes the int first and then the four strings in a fixed order, and
 * LoginInfoCreator.readLoginInfo reads them back in the same order, so a new field must be added
 * at the same position in both.
 */
package com.dordavex.blend.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主要用来传登录信息
 */
public class LoginInfo implements Parcelable
{
	int appid;
	/**
	 * String fields start as empty strings rather than null, so a fresh instance prints and
	 * parcels empty values.
	 */
	String appkey = "";
	String agent = "";
	String server_id = "";
	String oritation = "";
	public static final Parcelable.Creator<LoginInfo> CREATOR = new LoginInfoCreator();

	public String getAgent()
	{
		return agent;
	}

	public int getAppid()
	{
		return appid;
	}

	public String getAppkey()
	{
		return appkey;
	}

	public String getOritation()
	{
		return oritation;
	}

	public String getServer_id()
	{
		return server_id;
	}

	public void setAgent(String agent)
	{
		this.agent = agent;
	}

	public void setAppid(int appid)
	{
		this.appid = appid;
	}

	public void setAppkey(String appkey)
	{
		this.appkey = appkey;
	}

	public void setOritation(String oritation)
	{
		this.oritation = oritation;
	}

	public void setServer_id(String server_id)
	{
		this.server_id = server_id;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(appid);
		dest.writeString(appkey);
		dest.writeString(agent);
		dest.writeString(server_id);
		dest.writeString(oritation);
	}

	@Override
	public String toString()
	{
		return "LoginInfo{" +
				"appid=" + appid +
				", appkey='" + appkey + '\'' +
				", agent='" + agent + '\'' +
				", server_id='" + server_id + '\'' +
				", oritation='" + oritation + '\'' +
				'}';
	}
}
