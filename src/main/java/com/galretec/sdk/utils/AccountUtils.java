/*
 * Counts the saved name and password pairs by loading the whole list from UserDatabase and taking
 * its size.
 */
package com.galretec.sdk.utils;

import android.content.Context;

import com.galretec.sdk.database.UserDatabase;

public class AccountUtils {

    /** How many accounts can log in automatically. */
    public static int getAccountCount(Context context) {
        return UserDatabase.getInstance(context).getNamePasswords().size();
    }
}
