/*
 * Declares Ride2, a class with no fields or methods.
 */
package com.galnodor.models;

public class Ride2 {
}
