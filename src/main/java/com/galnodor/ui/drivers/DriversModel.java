/*
 * Declares DriversModel with a nested DriverItem class, neither holding members.
 */
package com.galnodor.ui.drivers;

public class DriversModel {
    public static class DriverItem {
    }
}
