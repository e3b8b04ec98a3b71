/*
 * Lets a component receive the presenter of type T that it should work with.
 */
package com.dordavex.blend.module;

public interface ResultListener<T> {
    void setPresenter(T presenter);
}
