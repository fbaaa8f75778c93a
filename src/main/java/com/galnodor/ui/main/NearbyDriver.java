/*
 * Declares NearbyDriver with a nested DriverLocation class, neither holding members.
 */
package com.galnodor.ui.main;

public class NearbyDriver {
    public static class DriverLocation {
    }
}
