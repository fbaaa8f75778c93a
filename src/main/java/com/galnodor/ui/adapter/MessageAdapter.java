/*
 * Declares MessageAdapter with a nested Listener interface, neither holding members.
 */
package com.galnodor.ui.adapter;

public class MessageAdapter {
    public interface Listener {
    }
}
