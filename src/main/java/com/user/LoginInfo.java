/*
 * Holds the login settings for a game session, an int app id plus key, agent, server id and
 * orientation strings, and flattens them into an Android Parcel. LoginInfoCreator rebuilds an
 * instance by reading the same values back. The string fields start as empty strings, but the
 * setters accept any value, null included.
 */
package com.user;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo implements Parcelable {

        /**
         * Android's unmarshalling looks up this public static field by the name CREATOR, so it
         * must keep that name.
         */
        public static final Creator<LoginInfo> CREATOR = new LoginInfoCreator();

	//游戏id
	int appId;
	//游戏key;
	String appKey = "";
	//渠道
	String agent = "";
	//服务器id
	String serverId = "";
	//游戏横竖屏状况
	String orientation = "";
	
	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	
	public String getAppKey() {
		return appKey;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}
	
	public String getAgent() {
		return agent;
	}
	
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	
	public String getServerId() {
		return serverId;
	}
	
	/**
	 * 设置游戏方向
	 */
	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}
	
	public String getOrientation(){
		return orientation;
	}
	
	@Override
	public String toString() {
		return "LoginInfo{" +
	            "appid=" + appId +
	            ", appkey='" + appKey + '\'' +
	            ", agent='" + agent + '\'' +
	            ", server_id='" + serverId + '\'' +
	            ", oritation='" + orientation + '\'' +
	            '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order (int, then key, agent, server id, orientation) must match the read order
		// in LoginInfoCreator, so any added field needs both sides changed together.
		dest.writeInt(appId);
		dest.writeString(appKey);
		dest.writeString(agent);
		dest.writeString(serverId);
		dest.writeString(orientation);
	}
}
