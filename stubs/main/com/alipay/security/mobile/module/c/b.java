// Stand-in for the Alipay security SDK (vendor SDK, no registry serves it): reads the cache that
// the store keeps per path, a system property of that name.
package com.alipay.security.mobile.module.c;

public class b {

    public static String a(String path) {
        return System.getProperty(path);
    }
}
