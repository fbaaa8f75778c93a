/*
 * Help screen contract extending BaseView; its one callback lists help topics as Driver items.
 */
package com.galnodor.ui.ridehelp;

import androidx.annotation.NonNull;

import com.galnodor.core.mvp.BaseView;
import com.galnodor.models.Driver;

import java.util.List;

@SuppressWarnings("unused")
public interface RideHelpView extends BaseView {

    void showHelpTopics(@NonNull List<Driver> driverList);
}
