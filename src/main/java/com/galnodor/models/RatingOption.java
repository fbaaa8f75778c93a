/*
 * Declares RatingOption, a class with no fields or methods.
 */
package com.galnodor.models;

public class RatingOption {
}
