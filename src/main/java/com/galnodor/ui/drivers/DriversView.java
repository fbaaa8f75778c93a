/*
 * Single-callback contract that displays one driver's details item.
 */
package com.galnodor.ui.drivers;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public interface DriversView {
    void showDriverInfo(@NonNull DriversModel.DriverItem driver);
}
