/*
 * Ride-in-progress screen callbacks for elapsed time, status text, the cancel and end buttons,
 * route drawing, vehicle position with rotation, stops, arrival and completion.
 */
package com.galnodor.ui.ride.rideinprogress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.galnodor.models.Stop;

import java.util.ArrayList;
import java.util.List;

public interface RideInProgressView {
    void showElapsedTime(long time);

    void showStatus(@NonNull String status);

    void showCancelButton();
    void hideCancelButton();
    void showEndButton();

    /**
     * show toggles the route display; the route points, addresses, duration and distance are all
     * nullable, so each must be tolerated when absent.
     */
    void showRouteDetails(boolean show, @Nullable ArrayList<LatLng> route, @Nullable String startAddress, @Nullable String endAddress, @Nullable Integer duration, @Nullable Integer distance);

    void showPosition(double lat, double lon, double rotation);

    void clearRoute();

    void showStops(@NonNull List<Stop> stopList);

    void showArrival();

    void showCompletion();
}
