/*
 * Declares AddressItem, a class with no fields or methods.
 */
package com.galnodor.ui.adapter;

public class AddressItem {
}
