/*
 * A single callback that takes a type string and a data string.
 */
package com.galretec.sdk.intfase;

public interface IpayType {
    void payType(String type, String data);
}
