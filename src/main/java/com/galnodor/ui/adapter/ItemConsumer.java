/*
 * Generic callback that receives one selected item of type T.
 */
package com.galnodor.ui.adapter;

public interface ItemConsumer<T> {
    void onItemSelected(T item);
}
