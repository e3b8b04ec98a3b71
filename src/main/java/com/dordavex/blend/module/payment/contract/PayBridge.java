/*
 * An empty public class with no fields or methods.
 */
package com.dordavex.blend.module.payment.contract;

public class PayBridge {
}
