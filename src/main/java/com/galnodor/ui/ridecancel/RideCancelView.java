/*
 * Ride cancellation callbacks: showing, hiding and filling the reason list, a reason error by
 * message id, a cancel message for a ride id, and success.
 */
package com.galnodor.ui.ridecancel;

import androidx.annotation.NonNull;

import com.galnodor.ui.adapter.RecyclerItem;

import java.util.List;

public interface RideCancelView {

    void showReasons();
    void hideReasons();
    void showReasonError(int errorMessage);

    void showCancelMessage(@NonNull String reason,
                           @NonNull String rideId);

    void showSuccess();
    void showReasonList(@NonNull List<? extends RecyclerItem> reasons);
}
