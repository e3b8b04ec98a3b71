package com.dordavex.blend;

/**
 * 回调码
 */

public @interface ResultCode {
    public int CODE_ONE = 1;
    public int CODE_TWO = 2;
    public int CODE_THREE = 3;
}
