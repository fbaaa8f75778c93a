package com.galnodor.ui.riderequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnodor.models.Address2;
import com.galnodor.models.Proposal;

@SuppressWarnings("unused")
public interface RideRequestView {
    /**
     * Found and update take the same Proposal type, so the view tells them apart only by which
     * method is called.
     */
    void showDriverFound(@NonNull Proposal riderOffer);
    void showDriverUpdate(@NonNull Proposal riderOffer);
    void showSearching();
    void hideSearching();
    void showWaiting();
    void showTimeout();
    void showNoDrivers();
    void setMapEnabled(boolean enabled);
    void showCancelRequest();
    void hideCancelRequest();
    void setRequestEnabled(boolean enabled);
    void showRequestFailed();
    /**
     * This is the only nullable argument here, and null is passed to the view unchanged.
     */
    void showRideRequest(@Nullable Address2 rideRequests);
    void showCountdown(int seconds);
    void hideStatus();
    void setButtonsEnabled(boolean enabled);
}
