/*
 * Rebuilds LoginInfo from a Parcel by setting its package-private fields directly, in the order
 * writeToParcel wrote them.
 */
package com.user;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginInfoCreator implements Parcelable.Creator<LoginInfo> {

    @Override
    public LoginInfo createFromParcel(Parcel source) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.appId = source.readInt();
        // A null written by writeString reads back as null, so a restored field can be null
        // instead of the empty default.
        loginInfo.appKey = source.readString();
        loginInfo.agent = source.readString();
        loginInfo.serverId = source.readString();
        loginInfo.orientation = source.readString();

        return loginInfo;
    }

    @Override
    public LoginInfo[] newArray(int size) {
        // The returned array is filled with nulls.
        return new LoginInfo[size];
    }
    
}
