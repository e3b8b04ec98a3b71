/*
 * Pair of callbacks for a listener that is told when something starts and stops.
 */
package com.dordavex.blend.module;

public interface StateListener {
    void onStart();
    void onStop();
}
