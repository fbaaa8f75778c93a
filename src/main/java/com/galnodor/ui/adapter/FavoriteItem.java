/*
 * Declares FavoriteItem, a class with no fields or methods.
 */
package com.galnodor.ui.adapter;

public class FavoriteItem {
}
