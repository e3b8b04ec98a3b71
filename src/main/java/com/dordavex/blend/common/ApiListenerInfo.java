/*
 * Callback object passed to Sjyx login and payment; onSuccess does nothing here, and parceling
 * writes no fields.
 */
package com.dordavex.blend.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登陆、支付回掉
 */
public class ApiListenerInfo implements Parcelable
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
	 * 要用于处理 支付或登录完成后的操作
	 */
	public void onSuccess(Object result)
	{
		;
	}
}
