// Stand-in for the Alipay security SDK (vendor SDK, no registry serves it): its text helpers.
package com.alipay.security.mobile.module.a;

public class a_2 {

    /** True when the text is null or holds only blanks. */
    public static boolean a(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True when the text holds something other than blanks. */
    public static boolean b(String s) {
        return !a(s);
    }
}
