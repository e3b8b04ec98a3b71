/*
 * Another empty public class in this package, with no fields or methods.
 */
package com.dordavex.blend.module.payment.contract;

public class PayHelper {
}
