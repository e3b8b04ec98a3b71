/*
 * Gson TypeToken subclass that captures ArrayList<Account> so AccountManager can parse its stored
 * JSON list.
 */
package com.dordavex.blend.account;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AccountListType extends TypeToken<ArrayList<Account>> {

    final AccountManager manager;

    AccountListType(AccountManager manager) {
        super();
        this.manager = manager;
    }

}
