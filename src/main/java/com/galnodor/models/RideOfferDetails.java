/*
 * Declares RideOfferDetails, a class with no fields or methods.
 */
package com.galnodor.models;

public class RideOfferDetails {
}
