/*
 * Coupon screen contract: lists coupons with an optional partner link, toggles the empty and
 * loading states, confirms actions through a dialog class reference, applies a coupon with a
 * message and shows a coupon count.
 */
package com.galnodor.ui.coupons;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnodor.models.Coupon;
import com.galnodor.utils.dialogs.ConfirmDialog;

import java.util.List;

import kotlin.reflect.KClass;

@SuppressWarnings("unused")
public interface CouponsView {
    void showCoupons(@Nullable List<Coupon> coupons, @Nullable String partnerUrl);

    void showEmptyState();

    void hideEmptyState();

    void setLoading(boolean loading);

    void showConfirmDialog(int title, int message, @NonNull KClass<? extends ConfirmDialog> confirmDialog);

    void applyCoupon(@NonNull Coupon coupon, @NonNull String message);

    void showCouponCount(int coupons);
}
