/*
 * Public class with no fields, constructors or methods declared.
 */
package com.dordavex.blend.module.account.view;

public class PaymentStub {
}
