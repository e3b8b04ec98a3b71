/*
 * Rebuilds PayConfig objects from a Parcel, reading the fields one after another in a fixed order,
 * and makes typed arrays of them.
 */
package com.galneza.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PayConfig from a Parcel; the fields are read positionally, so this order must match
 * the order PayConfig writes them.
 */
final class PayConfigCreator implements Parcelable.Creator<PayConfig> {
    @Override
    public PayConfig createFromParcel(Parcel source) {
        // Goes to readFromParcel, which holds the field order.
        return readFromParcel(source);
    }

    @Override
    public PayConfig[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Read order matters: a Parcel has no field names, so a swapped or missing read shifts every
     * later field. The int rate sits between the strings and the two lists.
     */
    public PayConfig readFromParcel(Parcel source) {
        // A new object filled field by field; no constructor reads the Parcel.
        PayConfig mPayInfo = new PayConfig();
        mPayInfo.nData = source.readString();
        mPayInfo.id = source.readString();
        mPayInfo.parentId = source.readString();
        mPayInfo.className = source.readString();
        mPayInfo.payClass = source.readString();
        mPayInfo.payType = source.readString();
        mPayInfo.selectMoney = source.readString();
        mPayInfo.clientFlag = source.readString();
        mPayInfo.isFixMoney = source.readString();
        mPayInfo.isClose = source.readString();
        mPayInfo.unit = source.readString();
        mPayInfo.rate = source.readInt();
        // The class loader lets the Parcel rebuild the list elements' own types.
        mPayInfo.data = source.readArrayList(PayConfig.class.getClassLoader());
        // The coupon list is rebuilt with CouponDao's class loader, so its elements come back with
        // their own types.
        mPayInfo.coupon = source.readArrayList(CouponDao.class.getClassLoader());
        return mPayInfo;
    }

    /**
     * The array comes back empty of objects: all of its entries are null.
     */
    public PayConfig[] createArray(int size) {
        return new PayConfig[size];
    }

}
