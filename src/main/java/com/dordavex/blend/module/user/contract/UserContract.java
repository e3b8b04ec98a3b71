/*
 * Empty class; it declares no members.
 */
package com.dordavex.blend.module.user.contract;

public class UserContract {
}
