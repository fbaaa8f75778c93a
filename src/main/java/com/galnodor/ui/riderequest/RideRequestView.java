package com.galnodor.ui.riderequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnodor.models.Place;
import com.galnodor.models.Proposal;

@SuppressWarnings("unused")
public interface RideRequestView {
    /**
     * A new proposal and a removed one take the same Proposal type, so the view tells them apart
     * only by which method is called.
     */
    void showNewInDriveProposal(@NonNull Proposal proposal);
    void removeInDriveProposal(@NonNull Proposal proposal);
    void showSearching();
    void clearInDriveProposals();
    void showWaiting();
    void showTimeout();
    void showDialogCancellationReason();
    void setMapEnabled(boolean enabled);
    void showCancelRequest();
    void hideCancelRequest();
    void onOptionUpdated(boolean enabled);
    void showRequestFailed();
    /**
     * This is the only nullable argument here, and null is passed to the view unchanged.
     */
    void showEmbarkedAddress(@Nullable Place place);
    void showCountdown(int seconds);
    void hideStatus();
    void onOptionUpdateFailed(boolean enabled);
    void showInDriveLoadingDialog();
    void showInDriveSuccess();
    void showToast(int messageRes);
    void playRequestSound();
}
