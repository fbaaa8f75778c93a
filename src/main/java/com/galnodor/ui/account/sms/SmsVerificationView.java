/*
 * Screen contract for SMS code verification that extends BaseView with phone display, code errors,
 * a sent notice, keyboard hiding and a retry countdown.
 */
package com.galnodor.ui.account.sms;

import androidx.annotation.NonNull;

import com.galnodor.core.mvp.BaseView;

@SuppressWarnings("unused")
public interface SmsVerificationView extends BaseView {
    void showPhoneNumber(@NonNull String value);

    void showCodeError(@NonNull String toastMessage);

    void showCodeSent();

    void hideKeyboard();

    void showRetryDelay(@NonNull String message, int retryDelay);
    void startCountdown();
}
