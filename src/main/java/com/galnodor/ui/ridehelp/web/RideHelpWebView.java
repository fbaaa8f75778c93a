/*
 * Web help page contract extending BaseView that loads a URL with accompanying data and a help
 * link, and navigates back.
 */
package com.galnodor.ui.ridehelp.web;

import androidx.annotation.NonNull;

import com.galnodor.core.mvp.BaseView;

@SuppressWarnings("unused")
public interface RideHelpWebView extends BaseView {
    void loadHelpPage(@NonNull String url,
                      @NonNull String data,
                      @NonNull HelpPage.HelpLink helpPage);

    void goBack();
}
