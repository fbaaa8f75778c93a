/*
 * Declares RecyclerItem, an interface with no members.
 */
package com.galnodor.ui.adapter;

public interface RecyclerItem {
}
