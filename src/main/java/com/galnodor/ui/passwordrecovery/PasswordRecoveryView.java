/*
 * Password recovery flow callbacks covering email sending and errors, remaining attempts, code
 * entry with its length, the reset form, the step index, a timer in seconds, progress and
 * navigation.
 */
package com.galnodor.ui.passwordrecovery;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public interface PasswordRecoveryView {
    void showEmailSent();
    void showEmailError(@NonNull String message);
    void showAttemptsLeft(int attempts);
    void showCodeScreen();
    void showResetForm();
    void showNetworkError();
    void showCodeLength(int codeLength);
    void showStepIndex(int resetStepIndex);
    void showTimer(int timerInSeconds);
    void showProgress();
    void closeScreen();
    void goBack();
}
