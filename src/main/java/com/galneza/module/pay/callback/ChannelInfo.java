/*
 * Public class with no fields or methods.
 */
package com.galneza.module.pay.callback;

public class ChannelInfo {
}
