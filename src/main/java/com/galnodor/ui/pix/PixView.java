/*
 * Pix payment screen callbacks for the key form, loading, a copy notice, percentage progress and
 * the amount.
 */
package com.galnodor.ui.pix;

import androidx.annotation.NonNull;

public interface PixView {
    void showPixKeyForm();
    void showLoading();
    void showCopied();
    void setProgress(int percentage);
    void showPaymentAmount(@NonNull String currencySymbol, double amount);
}
