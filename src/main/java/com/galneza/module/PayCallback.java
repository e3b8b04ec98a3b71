/*
 * Callback with two outcomes, success and failure, neither of which carries result data.
 */
package com.galneza.module;

public interface PayCallback
{
    void onSuccess();
    
    void onFailure();
}
