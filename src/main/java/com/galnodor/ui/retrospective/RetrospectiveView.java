/*
 * Retrospective screen callbacks for the loading and empty states, a title, a start and end date
 * pair, and a photo collage given as URIs.
 */
package com.galnodor.ui.retrospective;

import androidx.annotation.NonNull;

import android.net.Uri;

import java.util.ArrayList;

public interface RetrospectiveView {

    void showLoading();

    void showEmpty();

    void showTitle(@NonNull String datesText);

    void showDateRange(@NonNull String startDate,
                       @NonNull String endDate);

    void showPhotos (@NonNull ArrayList<Uri> collage);
}
