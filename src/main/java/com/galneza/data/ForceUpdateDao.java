/*
 * Holds one flag from the JSON key "isforce". It stays false unless the data sets it or setForce
 * is called.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class ForceUpdateDao {
    @SerializedName("isforce")
    private boolean isForce = false;

    public void setForce(boolean isForce) {
        this.isForce = isForce;
    }

    public boolean isForce() {
        return isForce;
    }
}
