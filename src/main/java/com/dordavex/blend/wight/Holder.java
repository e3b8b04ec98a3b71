/*
 * Package-private class with no fields or methods.
 */
package com.dordavex.blend.wight;

class Holder {
}
