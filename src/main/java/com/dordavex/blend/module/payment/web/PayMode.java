/*
 * Int constants selecting how WebPayFragment loads its page; MODE_DATA is the default.
 */
package com.dordavex.blend.module.payment.web;

public @interface PayMode {
    int MODE_URL = 0x01;
    int MODE_DATA = 0x02;
    int MODE_POST = 0x03;
}
