/*
 * Holds a userLog list whose items stay as unparsed JsonElement values.
 */
package com.galretec.sdk.dao;

import java.util.ArrayList;
import com.google.gson.JsonElement;

public class InitialiBean {
    private ArrayList<JsonElement> userLog;

    public ArrayList<JsonElement> getUserLog() {
        return userLog;
    }
}
