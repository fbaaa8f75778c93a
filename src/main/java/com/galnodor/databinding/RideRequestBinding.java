/*
 * Holds typed references to every required view of a screen whose root is a CoordinatorLayout.
 * Both inflate overloads build the view tree from one layout resource and pass it to bind. bind
 * resolves each child by resource id in a fixed order and stops at the first one that is absent.
 * Only when all lookups succeed does bind call the private constructor, so every field of a
 * returned binding refers to a view in that one tree. Callers then read the public fields
 * directly; the binding itself sets no listeners, adapters or state on any view.
 */
package com.galnodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each view reference is final and set once in the constructor, so the set of views a binding
 * points to never changes, though the views themselves stay mutable.
 */
public final class RideRequestBinding implements ViewBinding {
  /**
   * Same object as requestRideContainer; both come from the view passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final LinearLayout servicesLayout;

  /**
   * Typed as plain View, so bind performs no cast on it and accepts a view of any class with this
   * id; the same holds for the three divider fields.
   */
  @NonNull
  public final View addressDivider;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FloatingActionButton backButton;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final AppCompatImageButton scheduleButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final MaterialCardView currentLocationCard;

  @NonNull
  public final LinearLayout servicesCard;

  @NonNull
  public final AppCompatImageButton changePassengerButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final LinearLayout continueLayout;

  @NonNull
  public final MaterialButton couponButton;

  @NonNull
  public final AppCompatTextView destinyAddress;

  @NonNull
  public final TextView distanceAndTimeText;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView higherPrices;

  @NonNull
  public final SwitchMaterial inDriveAutoAccept;

  /**
   * Nothing here sets an adapter or layout manager on this list or on serviceList, and a
   * RecyclerView displays no items until both are set.
   */
  @NonNull
  public final RecyclerView inDriveProposals;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final ViewFlipper noticeBoard;

  @NonNull
  public final LinearLayoutCompat optionsContainer;

  @NonNull
  public final AppCompatTextView originAddress;

  @NonNull
  public final AppCompatImageView originMaker;

  @NonNull
  public final AppCompatTextView paymentInfo;

  @NonNull
  public final LinearLayout paymentInfoContainer;

  @NonNull
  public final AppCompatTextView paymentMethod;

  @NonNull
  public final ConstraintLayout paymentMethodContainer;

  @NonNull
  public final AppCompatImageView paymentMethodIcon;

  @NonNull
  public final AppCompatTextView paymentMethodLabel;

  @NonNull
  public final TextView priceMayChangeAlert;

  /**
   * Declared as LottieAnimationView, so the layout must use that class or a subclass under this
   * id, or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView requestLoading;

  @NonNull
  public final AppCompatButton requestRideButton;

  /**
   * Not a child lookup: bind assigns the root view itself to this field, so it and getRoot()
   * return the same instance.
   */
  @NonNull
  public final CoordinatorLayout requestRideContainer;

  @NonNull
  public final AppCompatTextView rideRequestCancel;

  @NonNull
  public final AppCompatButton rideScheduleButton;

  @NonNull
  public final AppCompatTextView rideScheduleCancelButton;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final LinearLayout searchInProgress;

  @NonNull
  public final AppCompatTextView searchingDriverInfo;

  @NonNull
  public final TextView selectDate;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final AppCompatImageView serviceIcon;

  @NonNull
  public final AppCompatTextView serviceLabel;

  @NonNull
  public final RecyclerView serviceList;

  @NonNull
  public final TextView textCurrentLocation;

  @NonNull
  public final AppCompatTextView txtAddress;

  @NonNull
  public final TextInputEditText txtComplementInput;

  /**
   * The input and this layout are found by separate ids and stored independently; bind does not
   * check how they are nested.
   */
  @NonNull
  public final TextInputLayout txtComplementLayout;

  /**
   * Private, so bind is the only way to get an instance. It stores the references as given and
   * does no lookup or null check of its own, relying on bind to have stopped on any missing view.
   * The argument order in bind's final call must match this parameter list. Many parameters share
   * a type, so a swapped pair would still compile but would wire the wrong views.
   */
  private RideRequestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout servicesLayout, @NonNull View addressDivider,
      @NonNull AppCompatImageView iconImage, @NonNull FloatingActionButton backButton,
      @NonNull FrameLayout bottomSheet, @NonNull AppCompatImageButton scheduleButton,
      @NonNull AppCompatButton cancelButton, @NonNull MaterialCardView currentLocationCard,
      @NonNull LinearLayout servicesCard, @NonNull AppCompatImageButton changePassengerButton,
      @NonNull MaterialButton continueButton, @NonNull LinearLayout continueLayout,
      @NonNull MaterialButton couponButton, @NonNull AppCompatTextView destinyAddress,
      @NonNull TextView distanceAndTimeText, @NonNull View dividerFour,
      @NonNull View dividerThree, @NonNull View dividerTwo, @NonNull TextView higherPrices,
      @NonNull SwitchMaterial inDriveAutoAccept, @NonNull RecyclerView inDriveProposals,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull ViewFlipper noticeBoard,
      @NonNull LinearLayoutCompat optionsContainer, @NonNull AppCompatTextView originAddress,
      @NonNull AppCompatImageView originMaker, @NonNull AppCompatTextView paymentInfo,
      @NonNull LinearLayout paymentInfoContainer, @NonNull AppCompatTextView paymentMethod,
      @NonNull ConstraintLayout paymentMethodContainer, @NonNull AppCompatImageView paymentMethodIcon,
      @NonNull AppCompatTextView paymentMethodLabel, @NonNull TextView priceMayChangeAlert,
      @NonNull LottieAnimationView requestLoading, @NonNull AppCompatButton requestRideButton,
      @NonNull CoordinatorLayout requestRideContainer,
      @NonNull AppCompatTextView rideRequestCancel, @NonNull AppCompatButton rideScheduleButton,
      @NonNull AppCompatTextView rideScheduleCancelButton,
      @NonNull LinearLayout scheduleLayout, @NonNull LinearLayout searchInProgress,
      @NonNull AppCompatTextView searchingDriverInfo, @NonNull TextView selectDate,
      @NonNull TextView selectTime, @NonNull AppCompatImageView serviceIcon,
      @NonNull AppCompatTextView serviceLabel, @NonNull RecyclerView serviceList,
      @NonNull TextView textCurrentLocation, @NonNull AppCompatTextView txtAddress,
      @NonNull TextInputEditText txtComplementInput, @NonNull TextInputLayout txtComplementLayout) {
    this.root = rootView;
    this.servicesLayout = servicesLayout;
    this.addressDivider = addressDivider;
    this.iconImage = iconImage;
    this.backButton = backButton;
    this.bottomSheet = bottomSheet;
    this.scheduleButton = scheduleButton;
    this.cancelButton = cancelButton;
    this.currentLocationCard = currentLocationCard;
    this.servicesCard = servicesCard;
    this.changePassengerButton = changePassengerButton;
    this.continueButton = continueButton;
    this.continueLayout = continueLayout;
    this.couponButton = couponButton;
    this.destinyAddress = destinyAddress;
    this.distanceAndTimeText = distanceAndTimeText;
    this.dividerFour = dividerFour;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.higherPrices = higherPrices;
    this.inDriveAutoAccept = inDriveAutoAccept;
    this.inDriveProposals = inDriveProposals;
    this.linearLayoutCompat = linearLayoutCompat;
    this.noticeBoard = noticeBoard;
    this.optionsContainer = optionsContainer;
    this.originAddress = originAddress;
    this.originMaker = originMaker;
    this.paymentInfo = paymentInfo;
    this.paymentInfoContainer = paymentInfoContainer;
    this.paymentMethod = paymentMethod;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodLabel = paymentMethodLabel;
    this.priceMayChangeAlert = priceMayChangeAlert;
    this.requestLoading = requestLoading;
    this.requestRideButton = requestRideButton;
    this.requestRideContainer = requestRideContainer;
    this.rideRequestCancel = rideRequestCancel;
    this.rideScheduleButton = rideScheduleButton;
    this.rideScheduleCancelButton = rideScheduleCancelButton;
    this.scheduleLayout = scheduleLayout;
    this.searchInProgress = searchInProgress;
    this.searchingDriverInfo = searchingDriverInfo;
    this.selectDate = selectDate;
    this.selectTime = selectTime;
    this.serviceIcon = serviceIcon;
    this.serviceLabel = serviceLabel;
    this.serviceList = serviceList;
    this.textCurrentLocation = textCurrentLocation;
    this.txtAddress = txtAddress;
    this.txtComplementInput = txtComplementInput;
    this.txtComplementLayout = txtComplementLayout;
  }

  /**
   * Narrows the ViewBinding return type from View to CoordinatorLayout, so callers can use
   * coordinator-specific API without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static RideRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the root
    // gets default params when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams of the
    // parent's type while still returning this layout's root. The explicit addView below then
    // attaches it, so bind always receives the root and never the parent. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(2131623989, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's root, a CoordinatorLayout, with every id below
   * somewhere in its subtree. It works on a view inflated elsewhere as well as on the one inflate
   * produces.
   */
  @NonNull
  public static RideRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before the lookup, so a null result leaves id naming that view. The
      // generic lookup is cast to the declared type on assignment, so a view with the right id but
      // an incompatible class throws ClassCastException instead of breaking out.
      id = 2131427342;
      LinearLayout servicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesLayout == null) {
        break missingId;
      }

      id = 2131427434;
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = 2131427456;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131427499;
      FloatingActionButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131427516;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = 2131427576;
      AppCompatImageButton scheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = 2131427623;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131427632;
      MaterialCardView currentLocationCard = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationCard == null) {
        break missingId;
      }

      id = 2131427638;
      LinearLayout servicesCard = ViewBindings.findChildViewById(rootView, id);
      if (servicesCard == null) {
        break missingId;
      }

      id = 2131427648;
      AppCompatImageButton changePassengerButton = ViewBindings.findChildViewById(rootView, id);
      if (changePassengerButton == null) {
        break missingId;
      }

      id = 2131427723;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = 2131427724;
      LinearLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = 2131427737;
      MaterialButton couponButton = ViewBindings.findChildViewById(rootView, id);
      if (couponButton == null) {
        break missingId;
      }

      id = 2131427772;
      AppCompatTextView destinyAddress = ViewBindings.findChildViewById(rootView, id);
      if (destinyAddress == null) {
        break missingId;
      }

      id = 2131427788;
      // Typed as TextView, which any TextView subclass satisfies; fields typed AppCompatTextView
      // are stricter and reject a plain TextView.
      TextView distanceAndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (distanceAndTimeText == null) {
        break missingId;
      }

      id = 2131427794;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = 2131427796;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = 2131427797;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = 2131427928;
      TextView higherPrices = ViewBindings.findChildViewById(rootView, id);
      if (higherPrices == null) {
        break missingId;
      }

      id = 2131427972;
      SwitchMaterial inDriveAutoAccept = ViewBindings.findChildViewById(rootView, id);
      if (inDriveAutoAccept == null) {
        break missingId;
      }

      id = 2131427977;
      RecyclerView inDriveProposals = ViewBindings.findChildViewById(rootView, id);
      if (inDriveProposals == null) {
        break missingId;
      }

      id = 2131428056;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = 2131428223;
      ViewFlipper noticeBoard = ViewBindings.findChildViewById(rootView, id);
      if (noticeBoard == null) {
        break missingId;
      }

      id = 2131428265;
      LinearLayoutCompat optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = 2131428268;
      AppCompatTextView originAddress = ViewBindings.findChildViewById(rootView, id);
      if (originAddress == null) {
        break missingId;
      }

      // The order of these steps, not the id values, decides which view is reported when several
      // are missing. This lookup comes after originAddress even though its id is smaller.
      id = 2131428266;
      AppCompatImageView originMaker = ViewBindings.findChildViewById(rootView, id);
      if (originMaker == null) {
        break missingId;
      }

      id = 2131428302;
      AppCompatTextView paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = 2131428303;
      LinearLayout paymentInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoContainer == null) {
        break missingId;
      }

      id = 2131428304;
      AppCompatTextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = 2131428305;
      ConstraintLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = 2131428306;
      AppCompatImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = 2131428307;
      AppCompatTextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      id = 2131428422;
      TextView priceMayChangeAlert = ViewBindings.findChildViewById(rootView, id);
      if (priceMayChangeAlert == null) {
        break missingId;
      }

      id = 2131428491;
      LottieAnimationView requestLoading = ViewBindings.findChildViewById(rootView, id);
      if (requestLoading == null) {
        break missingId;
      }

      id = 2131428492;
      AppCompatButton requestRideButton = ViewBindings.findChildViewById(rootView, id);
      if (requestRideButton == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a CoordinatorLayout therefore
      // throws ClassCastException here only after every earlier view was found. If an earlier view
      // is missing, the missing-id error is raised instead.
      CoordinatorLayout requestRideContainer = (CoordinatorLayout) rootView;

      id = 2131428522;
      AppCompatTextView rideRequestCancel = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestCancel == null) {
        break missingId;
      }

      id = 2131428523;
      AppCompatButton rideScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (rideScheduleButton == null) {
        break missingId;
      }

      id = 2131428524;
      AppCompatTextView rideScheduleCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (rideScheduleCancelButton == null) {
        break missingId;
      }

      id = 2131428547;
      LinearLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = 2131428567;
      LinearLayout searchInProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchInProgress == null) {
        break missingId;
      }

      id = 2131428572;
      AppCompatTextView searchingDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (searchingDriverInfo == null) {
        break missingId;
      }

      id = 2131428582;
      TextView selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = 2131428583;
      TextView selectTime = ViewBindings.findChildViewById(rootView, id);
      if (selectTime == null) {
        break missingId;
      }

      id = 2131428602;
      AppCompatImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = 2131428603;
      AppCompatTextView serviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      id = 2131428604;
      RecyclerView serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      id = 2131428706;
      TextView textCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentLocation == null) {
        break missingId;
      }

      id = 2131428812;
      AppCompatTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = 2131428815;
      TextInputEditText txtComplementInput = ViewBindings.findChildViewById(rootView, id);
      if (txtComplementInput == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required id has resolved and control falls through to
      // the constructor call.
      id = 2131428816;
      TextInputLayout txtComplementLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtComplementLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the root field. Both casts apply to the same object,
      // which already passed the cast at requestRideContainer.
      return new RideRequestBinding((CoordinatorLayout) rootView, servicesLayout, addressDivider,
          iconImage, backButton, bottomSheet, scheduleButton, cancelButton, currentLocationCard,
          servicesCard, changePassengerButton, continueButton, continueLayout, couponButton,
          destinyAddress, distanceAndTimeText, dividerFour, dividerThree, dividerTwo, higherPrices,
          inDriveAutoAccept, inDriveProposals, linearLayoutCompat, noticeBoard, optionsContainer,
          originAddress, originMaker, paymentInfo, paymentInfoContainer, paymentMethod,
          paymentMethodContainer, paymentMethodIcon, paymentMethodLabel, priceMayChangeAlert,
          requestLoading, requestRideButton, requestRideContainer, rideRequestCancel,
          rideScheduleButton, rideScheduleCancelButton, scheduleLayout, searchInProgress,
          searchingDriverInfo, selectDate, selectTime, serviceIcon, serviceLabel, serviceList,
          textCurrentLocation, txtAddress, txtComplementInput, txtComplementLayout);
    }
    // Reached only through a break. For example, if every view up to paymentMethodIcon is found
    // but paymentMethodLabel is missing, id is 2131428307 here. Its resource name, in
    // package:type/entry form, is appended to the message, and the views after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
