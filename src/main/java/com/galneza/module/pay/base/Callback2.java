/*
 * Single callback contract whose one method, execute, takes no input and returns nothing.
 */
package com.galneza.module.pay.base;

public interface Callback2 {

    void execute();
}
