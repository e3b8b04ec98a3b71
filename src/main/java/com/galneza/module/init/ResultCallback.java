/*
 * Receives a single status string when the notice and update flow finishes.
 */
package com.galneza.module.init;

public interface ResultCallback {
    void onResult(String status);
}
