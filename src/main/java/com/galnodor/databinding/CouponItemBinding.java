/*
 * Binds one inflated coupon card layout and holds typed references to its required child views,
 * which are checked once when the binding is made. inflate builds the view tree and hands it to
 * bind. bind looks up each child by resource id and only then calls the private constructor, so a
 * returned binding never holds a null view. A layout that lacks any required view fails at once
 * with an exception naming the first missing id.
 */
package com.galnodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CouponItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final MaterialCardView couponCard;

  @NonNull
  public final AppCompatTextView couponDiscountText;

  @NonNull
  public final AppCompatTextView couponValidText;

  @NonNull
  public final LinearLayoutCompat couponsLineOne;

  private CouponItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView arrowIcon,
      @NonNull MaterialCardView couponCard, @NonNull AppCompatTextView couponDiscountText,
      @NonNull AppCompatTextView couponValidText, @NonNull LinearLayoutCompat couponsLineOne) {
    this.root = rootView;
    this.arrowIcon = arrowIcon;
    this.couponCard = couponCard;
    this.couponDiscountText = couponDiscountText;
    this.couponValidText = couponValidText;
    this.couponsLineOne = couponsLineOne;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params for the card's root here. Attaching
    // is done separately below, so bind always receives the unattached root view. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(2131624078, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131427465;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The card field is the root itself, not a child, so couponCard and getRoot() return the
      // same object. A root of any other class throws ClassCastException here.
      MaterialCardView couponCard = (MaterialCardView) rootView;

      id = 2131427735;
      AppCompatTextView couponDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountText == null) {
        break missingId;
      }

      id = 2131427736;
      AppCompatTextView couponValidText = ViewBindings.findChildViewById(rootView, id);
      if (couponValidText == null) {
        break missingId;
      }

      id = 2131427739;
      LinearLayoutCompat couponsLineOne = ViewBindings.findChildViewById(rootView, id);
      if (couponsLineOne == null) {
        break missingId;
      }

      return new CouponItemBinding((MaterialCardView) rootView, arrowIcon, couponCard,
          couponDiscountText, couponValidText, couponsLineOne);
    }
    // id still holds the value set just before the failed lookup. For example, if arrowIcon and
    // couponDiscountText are found but couponValidText is missing, id is 2131427736, and that
    // resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
