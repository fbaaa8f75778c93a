/*
 * Declares Address2, a class with no fields or methods.
 */
package com.galnodor.models;

public class Address2 {
}
