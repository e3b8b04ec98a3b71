// Stand-in for the Alipay security SDK (vendor SDK, no registry serves it): whether external
// storage can be used.
package com.alipay.security.mobile.module.c;

import android.os.Environment;

public class c {

    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
