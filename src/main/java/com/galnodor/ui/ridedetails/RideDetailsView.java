/*
 * Ride details screen contract: draws a route map from optional Parse geo points and addresses,
 * shows the price and the map, progress and retry states, a ride header, and help links with
 * driver info or a receipt.
 */
package com.galnodor.ui.ridedetails;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnodor.models.Driver;
import com.galnodor.models.Ride;
import com.galnodor.models.Ride2;
import com.galnodor.ui.ridehelp.web.HelpPage;
import com.parse.ParseGeoPoint;

@SuppressWarnings("unused")
public interface RideDetailsView {

    /**
     * Each endpoint and address is nullable, so the map must handle rides that lack an origin or a
     * destination.
     */
    void showRouteMap(@Nullable ParseGeoPoint origin,
                      @Nullable ParseGeoPoint destination,
                      @Nullable String originAddress,
                      @Nullable String destinationAddress);

    void showPriceText(@NonNull String priceText);

    void showEmptyMap();

    void showLoadingMap();
    void showProgress(int messageId);

    void showFinished();
    void showRetry();

    void showRideHeader(@NonNull Ride ride,
                        @Nullable Ride2 request,
                        boolean allowPayment);

    void showRideInfo(@NonNull HelpPage.HelpLink helpLink,
                      @NonNull Driver driver);

    void showReceipt(@NonNull HelpPage.HelpLink helpLink);
}
