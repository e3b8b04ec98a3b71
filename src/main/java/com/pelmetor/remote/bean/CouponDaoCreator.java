/*
 * Turns a parcel back into a CouponDao by handing it to CouponDao's parcel constructor, and
 * supplies typed arrays through the raw Creator interface.
 */
package com.pelmetor.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponDaoCreator implements Parcelable.Creator {
    CouponDaoCreator() {
    }

    public CouponDao readFromParcel(Parcel parcel) {
        return new CouponDao(parcel);
    }

    public CouponDao[] newCouponArray(int size) {
        return new CouponDao[size];
    }

    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public Object[] newArray(int size) {
        return newCouponArray(size);
    }
}
