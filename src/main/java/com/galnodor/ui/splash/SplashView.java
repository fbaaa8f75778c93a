/*
 * Splash screen callbacks for the version message, logo hiding, an optional Parse config object, a
 * required-update notice and navigation home.
 */
package com.galnodor.ui.splash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.parse.ParseObject;

public interface SplashView {
    void showVersionMessage(@NonNull String appTitle, @NonNull String appVersionName);
    void hideLogo();
    void showConfig(@Nullable ParseObject config);
    void showUpdateRequired();
    void navigateToHome();
}
