/*
 * Empty class with no fields or methods; it carries no state or behaviour.
 */
package com.galneza.module.account.contract;

public class LoginContract {
}
