// Stand-in for the YSDK vendor SDK (no registry serves it): its string helper.
package com.tencent.ysdk.libware.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
