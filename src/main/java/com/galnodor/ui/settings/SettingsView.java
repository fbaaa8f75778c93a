/*
 * Settings screen contract extending BaseView: shows a preference by key and title, a saved
 * notice, a logout confirmation and the about info.
 */
package com.galnodor.ui.settings;

import androidx.annotation.NonNull;

import com.galnodor.core.mvp.BaseView;

@SuppressWarnings("unused")
public interface SettingsView extends BaseView {
    void showPreference(@NonNull String key,
                        @NonNull String title);

    void showSettingsSaved();
    void showLogoutConfirm();
    void showAbout();
}
