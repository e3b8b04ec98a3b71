/*
 * Empty package-private class with no members.
 */
package com.galneza.module.pay.adapter;

class PlaceholderHolder {
}
