/*
 * Sets the order of waiting downloads: FIFO takes the oldest first, LIFO the newest.
 */
package com.dordavex.blend.api.image;

/**
 * Order in which ImageLoader takes waiting downloads.
 */
public enum QueueType {
    FIFO, LIFO
}
