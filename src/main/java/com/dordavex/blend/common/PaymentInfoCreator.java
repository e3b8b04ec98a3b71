/*
 * Reconstructs PaymentInfo from a Parcel for PaymentInfo.CREATOR, reading each of the twenty
 * fields with the reader that matches the writer used in PaymentInfo.writeToParcel.
 */
package com.dordavex.blend.common;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentInfoCreator implements Parcelable.Creator
{

	@Override
	public Object createFromParcel(Parcel source)
	{
		return readPaymentInfo(source);
	}

	public PaymentInfo readPaymentInfo(Parcel source)
	{
		PaymentInfo info = new PaymentInfo();
		info.appId = source.readInt();
		info.appKey = source.readString();
		info.agent = source.readString();
		info.serverId = source.readString();
		info.oritation = source.readString();
		info.billNo = source.readString();
		// readFloat must line up with writeFloat at the same position; reading it as an int or
		// string would shift every later field.
		info.amount = source.readFloat();
		info.extraInfo = source.readString();
		info.subject = source.readString();
		info.uid = source.readString();
		info.isTest = source.readString();
		info.gameMoney = source.readString();
		info.multiple = source.readInt();
		info.rolename = source.readString();
		info.level = source.readString();
		info.gameuid = source.readString();
		info.roleid = source.readString();
		info.productname = source.readString();
		// orderType is restored from the parcel, not re-derived from uid as create does.
		info.orderType = source.readString();
		info.productId = source.readString();
		return info;
	}

	@Override
	public Object[] newArray(int size)
	{
		return newPaymentInfoArray(size);
	}

	public PaymentInfo[] newPaymentInfoArray(int size)
	{
		return new PaymentInfo[size];
	}

}
