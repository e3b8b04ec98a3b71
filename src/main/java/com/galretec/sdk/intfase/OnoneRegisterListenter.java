/*
 * One callback, oneRegistergetNameSuccess, which is handed a OneRegister name and password pair.
 */
package com.galretec.sdk.intfase;

import com.galretec.sdk.dao.OneRegister;

public interface OnoneRegisterListenter {
    void oneRegistergetNameSuccess(OneRegister oneRegister);
}
