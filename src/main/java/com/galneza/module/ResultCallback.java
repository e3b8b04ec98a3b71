/*
 * Generic hook through which a component is handed its presenter of type T.
 */
package com.galneza.module;

public interface ResultCallback<T>
{
    void setPresenter(T presenter);
}
