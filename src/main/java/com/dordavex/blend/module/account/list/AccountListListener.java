/*
 * Told whether the account list became empty or still has entries.
 */
package com.dordavex.blend.module.account.list;

public interface AccountListListener {
    void onEmpty();
    void onNotEmpty();

}
