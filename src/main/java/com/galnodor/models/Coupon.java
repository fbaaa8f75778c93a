/*
 * Declares Coupon, a class with no fields or methods.
 */
package com.galnodor.models;

public class Coupon {
}
