/*
 * Annotation for int result codes; its constants give the init, login and pay failure codes 1, 2
 * and 3.
 */
package com.dordavex.blend;

/**
 * 回调码
 */

public @interface ResultCode {
    public int INIT_FAILED = 1;
    public int LOGIN_FAILED = 2;
    public int PAY_FAILED = 3;
}
