/*
 * Empty class in this package with no fields or methods.
 */
package com.galneza.module.account;

class AccountItem {
}
