/*
 * Logout callback handed to BlendSdk through Sjyx.setUserListener; onLogout does nothing here, and
 * parceling writes no fields.
 */
package com.dordavex.blend.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户注销回调
 */
public class UserApiListenerInfo implements Parcelable
{

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

	}

	/**
	 * 用户注销时回调
	 */
	public void onLogout(Object data)
	{
		;
	}
}
