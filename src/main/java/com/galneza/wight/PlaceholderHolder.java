/*
 * Empty package-private class with no members or behavior.
 */
package com.galneza.wight;

class PlaceholderHolder {
}
