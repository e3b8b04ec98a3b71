/*
 * One queued prompt: its type code, its payload and a delay.
 */
package com.dordavex.blend.core;

class DialogTask {

    int type;
    public Object data;
    int delay = 0;
}
