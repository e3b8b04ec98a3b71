/*
 * Holds a single flag read from the JSON key isforce, which stays false when the key is absent.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

public class ForceUpdate {
    @SerializedName("isforce")
    private boolean force = false;
    
    public void setForce(boolean force) {
        this.force = force;
    }
    
    public boolean isForce() {
        return force;
    }
}
