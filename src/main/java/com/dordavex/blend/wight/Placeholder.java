/*
 * Empty package-private class with no members and no behavior.
 */
package com.dordavex.blend.wight;

class Placeholder {
}
