/*
 * Rebuilds LoginInfo from a Parcel by reading the int and four strings in the order
 * LoginInfo.writeToParcel wrote them; the untyped Creator methods delegate to typed helpers.
 */
package com.dordavex.blend.common;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginInfoCreator implements Parcelable.Creator
{

	@Override
	public Object createFromParcel(Parcel source)
	{
		return readLoginInfo(source);
	}

	public LoginInfo readLoginInfo(Parcel source)
	{
		LoginInfo info = new LoginInfo();
		info.appid =  source.readInt();
		info.appkey = source.readString();
		info.agent = source.readString();
		info.server_id = source.readString();
		info.oritation = source.readString();
		return info;
	}

	@Override
	public Object[] newArray(int size)
	{
		return newLoginInfoArray(size);
	}

	public LoginInfo[] newLoginInfoArray(int size)
	{
		return new LoginInfo[size];
	}

}
