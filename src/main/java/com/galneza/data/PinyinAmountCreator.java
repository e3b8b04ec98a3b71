/*
 * Creates PinyinAmount objects by passing the Parcel to the PinyinAmount(Parcel) constructor, and
 * makes arrays of them.
 */
package com.galneza.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PinyinAmountCreator implements Parcelable.Creator<PinyinAmount> {

    @Override
    public PinyinAmount createFromParcel(Parcel in) {
        // The field order is set by that constructor.
        return new PinyinAmount(in);
    }

    @Override
    public PinyinAmount[] newArray(int size) {
        return new PinyinAmount[size];
    }
}
