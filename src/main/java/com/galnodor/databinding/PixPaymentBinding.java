/*
 * Binds the views of a payment screen whose root is a RelativeLayout, following the same steps as
 * the login binding. inflate optionally attaches the inflated root to a parent and then calls
 * bind. bind looks up nine child views by ID in order and throws, naming the first missing ID, if
 * any lookup fails. Otherwise it passes all of them to the private constructor, which stores them
 * in final fields.
 */
package com.galnodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class PixPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind obtains it by casting the passed view, so
   * a root that is not a RelativeLayout throws ClassCastException, but only after all lookups
   * succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutPixPayment;

  @NonNull
  public final MaterialCardView shareButton;

  /**
   * Shares its type with shareButton, so the two are told apart only by the IDs used in bind.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView inputPixKey;

  @NonNull
  public final LinearLayout pageToolbar;

  @NonNull
  public final TextView paymentOkText;

  @NonNull
  public final TextView ridePriceText;

  @NonNull
  public final ViewFlipper viewStatus;

  /**
   * Each argument sets the field of the same name. Several arguments are TextViews, so a reorder
   * still compiles but swaps the views.
   */
  private PixPaymentBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutPixPayment,
      @NonNull MaterialCardView shareButton, @NonNull MaterialCardView cardView,
      @NonNull TextView copyButton, @NonNull TextView inputPixKey,
      @NonNull LinearLayout pageToolbar, @NonNull TextView paymentOkText,
      @NonNull TextView ridePriceText, @NonNull ViewFlipper viewStatus) {
    this.rootView = rootView;
    this.aboutPixPayment = aboutPixPayment;
    this.shareButton = shareButton;
    this.cardView = cardView;
    this.copyButton = copyButton;
    this.inputPixKey = inputPixKey;
    this.pageToolbar = pageToolbar;
    this.paymentOkText = paymentOkText;
    this.ridePriceText = ridePriceText;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PixPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PixPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout's root; the parent, when given,
    // only supplies its layout params.
    View root = inflater.inflate(2131623985, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PixPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID it searched for,
    // skipping the constructor call.
    missingId: {
      id = 2131427345;
      // A view of an unrelated type under this ID fails with ClassCastException at this assignment
      // rather than with the missing-view message.
      TextView aboutPixPayment = ViewBindings.findChildViewById(rootView, id);
      if (aboutPixPayment == null) {
        break missingId;
      }

      id = 2131427542;
      MaterialCardView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131427635;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131427727;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = 2131427988;
      TextView inputPixKey = ViewBindings.findChildViewById(rootView, id);
      if (inputPixKey == null) {
        break missingId;
      }

      id = 2131428282;
      LinearLayout pageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pageToolbar == null) {
        break missingId;
      }

      id = 2131428300;
      TextView paymentOkText = ViewBindings.findChildViewById(rootView, id);
      if (paymentOkText == null) {
        break missingId;
      }

      id = 2131428514;
      TextView ridePriceText = ViewBindings.findChildViewById(rootView, id);
      if (ridePriceText == null) {
        break missingId;
      }

      id = 2131428909;
      ViewFlipper viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only here, after all nine lookups have succeeded.
      return new PixPaymentBinding((RelativeLayout) rootView, aboutPixPayment, shareButton,
          cardView, copyButton, inputPixKey, pageToolbar, paymentOkText, ridePriceText, viewStatus);
    }
    // id holds the value set just before the failed lookup, so the message names the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
