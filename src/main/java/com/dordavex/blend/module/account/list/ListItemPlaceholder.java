/*
 * Empty package-private class with no fields or methods.
 */
package com.dordavex.blend.module.account.list;

class ListItemPlaceholder {
}
