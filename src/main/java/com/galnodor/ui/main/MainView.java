/*
 * Main map screen contract: the implementer renders pickup and destination addresses, the current
 * location, ride offers, nearby drivers, fare, ETA and price range, and toggles the search bar,
 * the map and dialogs. DefaultImpls.setupConfigView$default lets callers omit the last two flags
 * of setupConfigView, which then arrive as false.
 */
package com.galnodor.ui.main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.location.Address;

import com.galnodor.models.Address2;
import com.galnodor.models.Coupon;
import com.galnodor.models.RideOffer;
import com.galnodor.models.RideOfferDetails;

import java.util.ArrayList;

@SuppressWarnings("unused")
public interface MainView {

    void showPickupAddress(@NonNull String address, @Nullable String city);

    /**
     * Latitude, longitude and address text may be null while currentAddress is declared non-null,
     * so the implementer needs a fallback when coordinates are missing.
     */
    void showLocation(@Nullable Double latitude, @Nullable Double longitude, @Nullable String address, @NonNull Address currentAddress);

    void requestLocation();

    void setOnlineStatus(boolean status);

    void showRideOffer(@Nullable RideOffer rideOffer, @NonNull RideOfferDetails rideOfferData);

    void showBadge(int count);

    void updateProgress(int value, int all);

    void showDistance(double distance);

    void dismissDialog();

    void showCurrentRide(@Nullable Address2 currentRide);

    void updateMapCamera();

    void showNearbyDrivers(@Nullable ArrayList<NearbyDriver.DriverLocation> items);

    /**
     * The three flags are independent; callers that pass only cluster go through DefaultImpls
     * below.
     */
    void setupConfigView(boolean cluster, boolean driverOnline, boolean shortRace);

    void setMapVisible(boolean visible);

    void showRideStatus(@NonNull String status);

    void showCityName(@NonNull String city);

    void showSearchBar();
    void hideSearchBar();

    void showMapLoading();

    void enableButtons();

    void showRatingDialog();

    void showToast(@NonNull String message);

    void showNoRidesMessage();

    void hideRideMenu();

    void clearMap();

    void showNoGpsWarning();

    void hideBanner();

    void resetMap();

    void showError(@NonNull String errorMessage);

    void showFareEstimate(@NonNull Coupon fare, @NonNull String currency);

    void showEtaText(@NonNull String etaText);

    void showPriceRange(@NonNull String value, @Nullable String value2);

    void showDestination(@NonNull String pickupAddress, @NonNull String currency);

    /**
     * Holds static helpers that take the view as an explicit first argument, so no instance of
     * this class is needed.
     */
    public final class DefaultImpls {
        /**
         * Fills in omitted arguments for setupConfigView. The bit mask marks which ones were left
         * out.
         */
        public static void setupConfigView$default(MainView mainView, boolean cluster, boolean driverOnline, boolean shortRace, int mask, Object handler) {
            // A non-null handler requests a super call, which this helper rejects by throwing
            // instead of dispatching.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setupConfigView");
            }
            // Bit 2 leaves driverOnline to default to false and bit 4 does the same for shortRace.
            // cluster has no default: mask = 6 calls setupConfigView(cluster, false, false).
            if ((mask & 2) != 0) {
                driverOnline = false;
            }
            if ((mask & 4) != 0) {
                shortRace = false;
            }
            // After substitution the call goes to the implementer's own setupConfigView, so any
            // override sees the resolved flags.
            mainView.setupConfigView(cluster, driverOnline, shortRace);
        }
    }
}
