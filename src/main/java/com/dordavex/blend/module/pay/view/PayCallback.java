/*
 * Single callback whose implementer redraws its content when render is called.
 */
package com.dordavex.blend.module.pay.view;

public interface PayCallback {

    void render();

}
