/*
 * One queued prompt; type picks the dialog, and payload must have the matching class.
 */
package com.galneza.main;

class PromptItem {
    int type;
    Object payload;
    String channel;
    int delayMs = 0;

}
