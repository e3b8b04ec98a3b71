/*
 * Rebuilds the payment model on the receiving side of a parcel by reading its fields back in the
 * order the model's writeToParcel wrote them.
 */
package com.pelmetor.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds com.pelmetor.pay.SjyxPaymentInfo from a parcel. Raw Creator type, so createFromParcel and
 * newArray return Object and delegate to typed helpers.
 */
final class SjyxPaymentInfoCreator implements Parcelable.Creator {
    /**
     * Package-private, so only code in this package, such as the model's CREATOR field, can create
     * one.
     */
    SjyxPaymentInfoCreator() {
    }

    /**
     * Reads are positional because parcel values carry no names. The int for appId must come
     * first, and multiple must be read as the thirteenth value, for the strings around it to land
     * in the right fields.
     */
    public SjyxPaymentInfo readFromParcel(Parcel parcel) {
        SjyxPaymentInfo info = new SjyxPaymentInfo();
        info.appId = parcel.readInt();
        info.appKey = parcel.readString();
        info.agent = parcel.readString();
        info.serverId = parcel.readString();
        info.oritation = parcel.readString();
        info.billNo = parcel.readString();
        info.amount = parcel.readString();
        info.extraInfo = parcel.readString();
        info.subject = parcel.readString();
        info.uid = parcel.readString();
        info.isTest = parcel.readString();
        info.gameMoney = parcel.readString();
        info.multiple = parcel.readInt();
        info.rolename = parcel.readString();
        info.level = parcel.readString();
        info.gameuid = parcel.readString();
        info.roleid = parcel.readString();
        info.productname = parcel.readString();
        info.productId = parcel.readString();
        info.ifOpenSelf = parcel.readString();
        return info;
    }

    /**
     * Returns an array whose slots are all null.
     */
    public SjyxPaymentInfo[] newInfoArray(int size) {
        return new SjyxPaymentInfo[size];
    }

    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public Object[] newArray(int size) {
        return newInfoArray(size);
    }
}
