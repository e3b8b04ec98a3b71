/*
 * Rebuilds SjyxPaymentInfo from a Parcel by reading fields in exactly the order
 * SjyxPaymentInfo.writeToParcel writes them, assigning the package-private fields directly and
 * bypassing the setters.
 */
package com.dordavex.blend.common;

import android.os.Parcel;
import android.os.Parcelable;

final class SjyxPaymentInfoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readSjyxPaymentInfo(source);
	}

	public SjyxPaymentInfo readSjyxPaymentInfo(Parcel source) {
		SjyxPaymentInfo info = new SjyxPaymentInfo();
		info.appId = source.readInt();
		info.appKey = source.readString();
		info.agent = source.readString();
		info.serverId = source.readString();
		info.oritation = source.readString();
		info.billNo = source.readString();
		// amount is read as a string here, while PaymentInfoCreator reads a float at the same
		// position, so the two parcel formats are not interchangeable.
		info.amount = source.readString();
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
		info.productId = source.readString();
		// Last value in the parcel, so it must stay last in writeToParcel too.
		info.ifOpenSelf = source.readString();
		return info;
	}

	@Override
	public Object[] newArray(int size) {
		return newSjyxPaymentInfoArray(size);
	}

	public SjyxPaymentInfo[] newSjyxPaymentInfoArray(int size) {
		return new SjyxPaymentInfo[size];
	}

}
