/*
 * Builds the typed view holder for the profile layout: it inflates R.layout.profile, or takes a
 * view already inflated from it, and looks up 45 child views by id. Control runs inflate, then
 * bind, then the private constructor. bind either hands back a binding with every reference filled
 * or throws, so no instance ever holds a null view. The class keeps only these view references and
 * the root; it sets no text, listeners or visibility, so callers must do all of that through the
 * public fields after getting an instance.
 */
package com.galnodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnodor.R;

public final class ProfileBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind fills it by casting the view it was given, so
   * the layout's outermost element has to stay a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field's declared type must match the element class used for that id in the layout
   * XML. bind assigns the lookup result to a variable of this type, so a mismatch throws
   * ClassCastException at bind time instead of returning a binding.
   */
  @NonNull
  public final LinearLayout backProfileButton;

  @NonNull
  public final TextView birthdateLabel;

  @NonNull
  public final MaterialCardView boxPhoneCode;

  /**
   * Declared as AppCompatTextView while saveButton and editDataButton are AppCompatButton. The
   * types follow the XML tags, so changing a tag in the layout means changing the field, the
   * constructor parameter and the local in bind together.
   */
  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final LinearLayoutCompat card1;

  @NonNull
  public final LinearLayoutCompat card2;

  @NonNull
  public final LinearLayoutCompat card3;

  @NonNull
  public final ConstraintLayout containerPhoto;

  @NonNull
  public final AppCompatTextView countrySelected;

  @NonNull
  public final LinearLayoutCompat editButtonsLayout;

  @NonNull
  public final AppCompatButton editDataButton;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView errorPhoneText;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final AppCompatTextView generalRating;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final LinearLayoutCompat phoneCodeContainer;

  @NonNull
  public final TextView phoneVisibilityLabel;

  @NonNull
  public final ImageView profilePhoto;

  @NonNull
  public final RelativeLayout profilePhotoLayout;

  /**
   * A child found by the id profile_root_view, distinct from rootView: getRoot returns the
   * RelativeLayout, never this LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat profileRootView;

  @NonNull
  public final AppCompatTextView referrerLabel;

  @NonNull
  public final AppCompatTextView rideNumber;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final LinearLayoutCompat saveOrCancelLayout;

  @NonNull
  public final MaterialCardView takePhotoIcon;

  @NonNull
  public final AppCompatTextView timeAsUser;

  /**
   * Input fields and their TextInputLayout wrappers come in pairs, such as txtBirthdateInput and
   * txtBirthdateLayout, but each half is looked up by its own id. Nothing here ties one to the
   * other, so removing either id from the layout alone makes bind throw.
   */
  @NonNull
  public final TextInputEditText txtBirthdateInput;

  @NonNull
  public final TextInputLayout txtBirthdateLayout;

  @NonNull
  public final TextInputEditText txtEmailInput;

  @NonNull
  public final TextInputLayout txtEmailLayout;

  /**
   * Typed as AutoCompleteTextView rather than TextInputEditText, as is txtPhoneVisibilityInput.
   * Code that reads or fills these two must use that type's API.
   */
  @NonNull
  public final AutoCompleteTextView txtGenderInput;

  @NonNull
  public final TextInputLayout txtGenderLayout;

  @NonNull
  public final TextInputEditText txtNameInput;

  @NonNull
  public final TextInputLayout txtNameLayout;

  @NonNull
  public final TextInputEditText txtNumberInput;

  @NonNull
  public final TextInputLayout txtNumberLayout;

  @NonNull
  public final AutoCompleteTextView txtPhoneVisibilityInput;

  @NonNull
  public final TextInputLayout txtPhoneVisibilityLayout;

  @NonNull
  public final TextInputEditText txtReferrerInput;

  @NonNull
  public final TextInputLayout txtReferrerLayout;

  @NonNull
  public final AppCompatTextView txtVersionName;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Declared as plain View, so any element with the id viewTop satisfies bind regardless of its
   * class.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to get an instance, and its one call passes values it has
   * already null-checked. The body only copies references into the final fields, with no checks of
   * its own.
   */
  private ProfileBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backProfileButton,
      @NonNull TextView birthdateLabel, @NonNull MaterialCardView boxPhoneCode,
      @NonNull AppCompatTextView cancelButton, @NonNull LinearLayoutCompat card1,
      @NonNull LinearLayoutCompat card2, @NonNull LinearLayoutCompat card3,
      @NonNull ConstraintLayout containerPhoto, @NonNull AppCompatTextView countrySelected,
      @NonNull LinearLayoutCompat editButtonsLayout, @NonNull AppCompatButton editDataButton,
      @NonNull TextView emailLabel, @NonNull TextView errorPhoneText, @NonNull TextView genderLabel,
      @NonNull AppCompatTextView generalRating, @NonNull TextView nameLabel,
      @NonNull TextView numberLabel, @NonNull LinearLayoutCompat phoneCodeContainer,
      @NonNull TextView phoneVisibilityLabel, @NonNull ImageView profilePhoto,
      @NonNull RelativeLayout profilePhotoLayout, @NonNull LinearLayoutCompat profileRootView,
      @NonNull AppCompatTextView referrerLabel, @NonNull AppCompatTextView rideNumber,
      @NonNull AppCompatButton saveButton, @NonNull LinearLayoutCompat saveOrCancelLayout,
      @NonNull MaterialCardView takePhotoIcon, @NonNull AppCompatTextView timeAsUser,
      @NonNull TextInputEditText txtBirthdateInput, @NonNull TextInputLayout txtBirthdateLayout,
      @NonNull TextInputEditText txtEmailInput, @NonNull TextInputLayout txtEmailLayout,
      @NonNull AutoCompleteTextView txtGenderInput, @NonNull TextInputLayout txtGenderLayout,
      @NonNull TextInputEditText txtNameInput, @NonNull TextInputLayout txtNameLayout,
      @NonNull TextInputEditText txtNumberInput, @NonNull TextInputLayout txtNumberLayout,
      @NonNull AutoCompleteTextView txtPhoneVisibilityInput,
      @NonNull TextInputLayout txtPhoneVisibilityLayout,
      @NonNull TextInputEditText txtReferrerInput, @NonNull TextInputLayout txtReferrerLayout,
      @NonNull AppCompatTextView txtVersionName, @NonNull AppCompatTextView userName,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.backProfileButton = backProfileButton;
    this.birthdateLabel = birthdateLabel;
    this.boxPhoneCode = boxPhoneCode;
    this.cancelButton = cancelButton;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.containerPhoto = containerPhoto;
    this.countrySelected = countrySelected;
    this.editButtonsLayout = editButtonsLayout;
    this.editDataButton = editDataButton;
    this.emailLabel = emailLabel;
    this.errorPhoneText = errorPhoneText;
    this.genderLabel = genderLabel;
    this.generalRating = generalRating;
    this.nameLabel = nameLabel;
    this.numberLabel = numberLabel;
    this.phoneCodeContainer = phoneCodeContainer;
    this.phoneVisibilityLabel = phoneVisibilityLabel;
    this.profilePhoto = profilePhoto;
    this.profilePhotoLayout = profilePhotoLayout;
    this.profileRootView = profileRootView;
    this.referrerLabel = referrerLabel;
    this.rideNumber = rideNumber;
    this.saveButton = saveButton;
    this.saveOrCancelLayout = saveOrCancelLayout;
    this.takePhotoIcon = takePhotoIcon;
    this.timeAsUser = timeAsUser;
    this.txtBirthdateInput = txtBirthdateInput;
    this.txtBirthdateLayout = txtBirthdateLayout;
    this.txtEmailInput = txtEmailInput;
    this.txtEmailLayout = txtEmailLayout;
    this.txtGenderInput = txtGenderInput;
    this.txtGenderLayout = txtGenderLayout;
    this.txtNameInput = txtNameInput;
    this.txtNameLayout = txtNameLayout;
    this.txtNumberInput = txtNumberInput;
    this.txtNumberLayout = txtNumberLayout;
    this.txtPhoneVisibilityInput = txtPhoneVisibilityInput;
    this.txtPhoneVisibilityLayout = txtPhoneVisibilityLayout;
    this.txtReferrerInput = txtReferrerInput;
    this.txtReferrerLayout = txtReferrerLayout;
    this.txtVersionName = txtVersionName;
    this.userName = userName;
    this.viewTop = viewTop;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root gets no LayoutParams from a parent and is
   * on screen only once the caller adds getRoot() to a window or a view group.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the LayoutParams for the inflated root. attachToParent decides whether that
   * root is also added to parent before the binding is returned.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns parent itself when
    // attaching. Passing false keeps root as the layout's own RelativeLayout, which bind needs for
    // its cast and its lookups.
    View root = inflater.inflate(R.layout.profile, parent, false);
    // Attaching after inflation gives the same tree as inflating with attach on, while root still
    // points at the inflated view rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view makes bind throw, so a successful return here always carries every
    // field.
    return bind(root);
  }

  /**
   * Accepts a view inflated from R.layout.profile by any means. It runs 45 lookups in a fixed
   * order, stops at the first one that returns null, and reports that id instead of building a
   * partial binding.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A labeled block that stands in for an early exit. Every failed lookup breaks out to the
    // throw after the block, and the only other exit is the return at its end, so the code past
    // the block runs only on a failure.
    missingId: {
      // Lookups run in the alphabetical order of the field names. If both saveButton and
      // cancelButton were missing, the error would name cancelButton, since it is checked first
      // and the method stops there.
      id = R.id.backProfileButton;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment. A
      // view with this id but another class throws ClassCastException here rather than being
      // reported as missing.
      LinearLayout backProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (backProfileButton == null) {
        break missingId;
      }

      id = R.id.birthdateLabel;
      TextView birthdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdateLabel == null) {
        break missingId;
      }

      id = R.id.boxPhoneCode;
      MaterialCardView boxPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (boxPhoneCode == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.card1;
      LinearLayoutCompat card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      LinearLayoutCompat card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      LinearLayoutCompat card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.containerPhoto;
      ConstraintLayout containerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoto == null) {
        break missingId;
      }

      id = R.id.countrySelected;
      AppCompatTextView countrySelected = ViewBindings.findChildViewById(rootView, id);
      if (countrySelected == null) {
        break missingId;
      }

      id = R.id.editButtonsLayout;
      LinearLayoutCompat editButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editButtonsLayout == null) {
        break missingId;
      }

      id = R.id.editDataButton;
      AppCompatButton editDataButton = ViewBindings.findChildViewById(rootView, id);
      if (editDataButton == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      // The XML id error_phone_text is snake_case, but the field is errorPhoneText. The same
      // mapping gives phoneCodeContainer, profileRootView and takePhotoIcon, so searches for these
      // views need both spellings.
      id = R.id.error_phone_text;
      TextView errorPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (errorPhoneText == null) {
        break missingId;
      }

      id = R.id.genderLabel;
      TextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.generalRating;
      AppCompatTextView generalRating = ViewBindings.findChildViewById(rootView, id);
      if (generalRating == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.numberLabel;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.phone_code_container;
      LinearLayoutCompat phoneCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeContainer == null) {
        break missingId;
      }

      id = R.id.phoneVisibilityLabel;
      TextView phoneVisibilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneVisibilityLabel == null) {
        break missingId;
      }

      id = R.id.profilePhoto;
      ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.profilePhotoLayout;
      RelativeLayout profilePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoLayout == null) {
        break missingId;
      }

      // Found as a child by id like every other lookup; it is not the view passed in as rootView.
      id = R.id.profile_root_view;
      LinearLayoutCompat profileRootView = ViewBindings.findChildViewById(rootView, id);
      if (profileRootView == null) {
        break missingId;
      }

      id = R.id.referrerLabel;
      AppCompatTextView referrerLabel = ViewBindings.findChildViewById(rootView, id);
      if (referrerLabel == null) {
        break missingId;
      }

      id = R.id.rideNumber;
      AppCompatTextView rideNumber = ViewBindings.findChildViewById(rootView, id);
      if (rideNumber == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saveOrCancelLayout;
      LinearLayoutCompat saveOrCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveOrCancelLayout == null) {
        break missingId;
      }

      id = R.id.take_photo_icon;
      MaterialCardView takePhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoIcon == null) {
        break missingId;
      }

      id = R.id.timeAsUser;
      AppCompatTextView timeAsUser = ViewBindings.findChildViewById(rootView, id);
      if (timeAsUser == null) {
        break missingId;
      }

      id = R.id.txtBirthdateInput;
      TextInputEditText txtBirthdateInput = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthdateInput == null) {
        break missingId;
      }

      id = R.id.txtBirthdateLayout;
      TextInputLayout txtBirthdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthdateLayout == null) {
        break missingId;
      }

      id = R.id.txtEmailInput;
      TextInputEditText txtEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailInput == null) {
        break missingId;
      }

      id = R.id.txtEmailLayout;
      TextInputLayout txtEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailLayout == null) {
        break missingId;
      }

      id = R.id.txtGenderInput;
      AutoCompleteTextView txtGenderInput = ViewBindings.findChildViewById(rootView, id);
      if (txtGenderInput == null) {
        break missingId;
      }

      id = R.id.txtGenderLayout;
      TextInputLayout txtGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtGenderLayout == null) {
        break missingId;
      }

      id = R.id.txtNameInput;
      TextInputEditText txtNameInput = ViewBindings.findChildViewById(rootView, id);
      if (txtNameInput == null) {
        break missingId;
      }

      id = R.id.txtNameLayout;
      TextInputLayout txtNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtNameLayout == null) {
        break missingId;
      }

      id = R.id.txtNumberInput;
      TextInputEditText txtNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberInput == null) {
        break missingId;
      }

      id = R.id.txtNumberLayout;
      TextInputLayout txtNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberLayout == null) {
        break missingId;
      }

      id = R.id.txtPhoneVisibilityInput;
      AutoCompleteTextView txtPhoneVisibilityInput = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneVisibilityInput == null) {
        break missingId;
      }

      id = R.id.txtPhoneVisibilityLayout;
      TextInputLayout txtPhoneVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.txtReferrerInput;
      TextInputEditText txtReferrerInput = ViewBindings.findChildViewById(rootView, id);
      if (txtReferrerInput == null) {
        break missingId;
      }

      id = R.id.txtReferrerLayout;
      TextInputLayout txtReferrerLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtReferrerLayout == null) {
        break missingId;
      }

      id = R.id.txtVersionName;
      AppCompatTextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The last lookup. Reaching the next statement means all 45 views were found non-null.
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException. The arguments
      // map to constructor parameters only by position, and many share a type such as TextView or
      // TextInputLayout, so swapping two of them would still compile but would bind the wrong
      // views.
      return new ProfileBinding((RelativeLayout) rootView, backProfileButton, birthdateLabel,
          boxPhoneCode, cancelButton, card1, card2, card3, containerPhoto, countrySelected,
          editButtonsLayout, editDataButton, emailLabel, errorPhoneText, genderLabel, generalRating,
          nameLabel, numberLabel, phoneCodeContainer, phoneVisibilityLabel, profilePhoto,
          profilePhotoLayout, profileRootView, referrerLabel, rideNumber, saveButton,
          saveOrCancelLayout, takePhotoIcon, timeAsUser, txtBirthdateInput, txtBirthdateLayout,
          txtEmailInput, txtEmailLayout, txtGenderInput, txtGenderLayout, txtNameInput,
          txtNameLayout, txtNumberInput, txtNumberLayout, txtPhoneVisibilityInput,
          txtPhoneVisibilityLayout, txtReferrerInput, txtReferrerLayout, txtVersionName, userName,
          viewTop);
    }
    // id still holds the value of the lookup that failed. getResourceName gives the
    // "package:type/entry" form, e.g. for R.id.saveButton the message ends in
    // "com.galnodor:id/saveButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with an exception rather than a null result, so a caller either gets a
    // complete binding or learns at bind time which id is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
