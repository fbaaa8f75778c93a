/*
 * Declares the callbacks a profile screen exposes: field and name errors, a save confirmation,
 * progress hiding, a date with a minimum age, email and phone fields, and profile photo display.
 */
package com.galnodor.ui.account.profile;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public interface ProfileView {

    void showFieldError(int field);

    void showSavedMessage();

    void finishEditing();

    void hideProgress();

    void showNameError(@NonNull String errorMessage);

    void showDateField(@NonNull String date, int minAge);

    void setEmail(@NonNull String email);

    void setPhone(@NonNull String phone);

    void showUserProfile(@NonNull ProfileModel.ProfilePhoto profilePhoto);

    void showAvatar(@NonNull ProfileModel.ProfileField photo);
}
