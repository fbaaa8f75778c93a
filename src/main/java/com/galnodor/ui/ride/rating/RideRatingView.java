/*
 * Ride rating screen contract: the implementer shows stars, the average rating, a tip with its
 * currency code, selectable rating options, a comment field, the submitted state and a summary
 * built from both Ride and Ride2. DefaultImpls lets callers omit the checkbox state argument.
 */
package com.galnodor.ui.ride.rating;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnodor.models.Ride;
import com.galnodor.models.Ride2;
import com.galnodor.models.RatingOption;

import java.util.List;

@SuppressWarnings("unused")
public interface RideRatingView {

    void showRatingStars(int rating);

    void showAverageRating(double averageRating);

    void showTip(double tip,
                 @NonNull String currencyCode);

    void showRatingOptions(@NonNull List<RatingOption> items);

    void showCommentField();

    void hideLoading();

    void showSubmitted();

    void showRideSummary(@NonNull Ride ride, @NonNull Ride2 ride2);

    /**
     * checkboxState is nullable, so the implementer must handle a missing state; the helper below
     * also passes null when the argument is omitted.
     */
    void showBlockFavoriteListCheckboxMessage(@Nullable Integer checkboxState);

    public final class DefaultImpls {
        /**
         * Bit 1 of mask marks checkboxState as omitted, so it becomes null. A non-null handler
         * throws instead of calling through.
         */
        public static void showBlockFavoriteListCheckboxMessage$default(RideRatingView rideRatingView, Integer checkboxState, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showBlockFavoriteListCheckboxMessage");
            }
            if ((mask & 1) != 0) {
                checkboxState = null;
            }
            // Mask bits other than 1 have no effect, since this method has only one optional
            // argument.
            rideRatingView.showBlockFavoriteListCheckboxMessage(checkboxState);
        }
    }
}
