/*
 * Empty class; the user contract is expressed by UserPresenter and UserView.
 */
package com.galneza.module.user.contract;

public class UserContract {


}
