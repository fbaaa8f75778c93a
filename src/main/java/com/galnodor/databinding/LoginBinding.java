/*
 * Holds typed references to the views of one login screen layout, so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout, optionally adds the result to a
 * parent, then hands the root to bind. bind can also be called directly on a view that is already
 * inflated. It looks up each required child by resource ID in a fixed order and builds an instance
 * only when every lookup succeeds; otherwise it throws, naming the first ID it could not find. All
 * fields are final and set once in the private constructor, so an instance never changes which
 * views it points to.
 */
package com.galnodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, kept private and exposed only through getRoot. It is the same
   * object as the public scrollView field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView continueTitle;

  @NonNull
  public final AppCompatImageButton backPressButton;

  @NonNull
  public final AppCompatTextView cpfLoginButton;

  @NonNull
  public final AppCompatButton createAccountButton;

  @NonNull
  public final LinearLayoutCompat facebookButton;

  @NonNull
  public final AppCompatTextView forgetPasswordButton;

  @NonNull
  public final AppCompatTextView getHelpButton;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final MaterialCardView phoneCodeCard;

  @NonNull
  public final AppCompatTextView countrySelected;

  /**
   * Declared as plain View, so the lookup in bind accepts a view of any type under this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat loginContainer;

  @NonNull
  public final LinearLayoutCompat phoneCodeContainer;

  @NonNull
  public final LinearLayoutCompat phoneContainer;

  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Filled by casting the root in bind rather than by an ID lookup, so it always refers to the
   * same ScrollView as rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayoutCompat startContainer;

  @NonNull
  public final AppCompatTextView textOtherSocialMedias;

  @NonNull
  public final AppCompatTextView textSubTitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final TextInputEditText cpfInput;

  @NonNull
  public final TextInputLayout cpfLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Each argument sets the field of the same name. Many arguments share a type, so reordering
   * them here or in bind still compiles but wires the wrong views.
   */
  private LoginBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView continueTitle,
      @NonNull AppCompatImageButton backPressButton, @NonNull AppCompatTextView cpfLoginButton,
      @NonNull AppCompatButton createAccountButton, @NonNull LinearLayoutCompat facebookButton,
      @NonNull AppCompatTextView forgetPasswordButton, @NonNull AppCompatTextView getHelpButton,
      @NonNull AppCompatButton loginButton, @NonNull AppCompatButton signInButton,
      @NonNull MaterialCardView phoneCodeCard, @NonNull AppCompatTextView countrySelected,
      @NonNull View line, @NonNull LinearLayoutCompat loginContainer,
      @NonNull LinearLayoutCompat phoneCodeContainer, @NonNull LinearLayoutCompat phoneContainer,
      @NonNull AppCompatImageView primaryImage, @NonNull RelativeLayout relativeLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayoutCompat startContainer,
      @NonNull AppCompatTextView textOtherSocialMedias, @NonNull AppCompatTextView textSubTitle,
      @NonNull AppCompatTextView textTitle, @NonNull TextInputEditText cpfInput,
      @NonNull TextInputLayout cpfLayout, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneLayout) {
    this.rootView = rootView;
    this.continueTitle = continueTitle;
    this.backPressButton = backPressButton;
    this.cpfLoginButton = cpfLoginButton;
    this.createAccountButton = createAccountButton;
    this.facebookButton = facebookButton;
    this.forgetPasswordButton = forgetPasswordButton;
    this.getHelpButton = getHelpButton;
    this.loginButton = loginButton;
    this.signInButton = signInButton;
    this.phoneCodeCard = phoneCodeCard;
    this.countrySelected = countrySelected;
    this.line = line;
    this.loginContainer = loginContainer;
    this.phoneCodeContainer = phoneCodeContainer;
    this.phoneContainer = phoneContainer;
    this.primaryImage = primaryImage;
    this.relativeLayout = relativeLayout;
    this.scrollView = scrollView;
    this.startContainer = startContainer;
    this.textOtherSocialMedias = textOtherSocialMedias;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
    this.cpfInput = cpfInput;
    this.cpfLayout = cpfLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the concrete type without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, and
    // nothing is attached; the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced to false so the call returns the layout's own root rather than the parent.
    // The parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(2131624070, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All ID lookups happen in bind; inflate only decides where the root ends up.
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is set before each lookup, so when a lookup fails and the break leaves this block, id
    // still names the view that was missing. The break also skips the constructor call at the end
    // of the block.
    missingId: {
      id = 2131427566;
      // findChildViewById returns the variable's declared type, so a view of an unrelated type
      // under this ID fails here with ClassCastException rather than with the missing-view
      // message.
      AppCompatTextView continueTitle = ViewBindings.findChildViewById(rootView, id);
      if (continueTitle == null) {
        break missingId;
      }

      id = 2131427588;
      AppCompatImageButton backPressButton = ViewBindings.findChildViewById(rootView, id);
      if (backPressButton == null) {
        break missingId;
      }

      id = 2131427593;
      AppCompatTextView cpfLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (cpfLoginButton == null) {
        break missingId;
      }

      id = 2131427594;
      AppCompatButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = 2131427596;
      LinearLayoutCompat facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = 2131427598;
      AppCompatTextView forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      id = 2131427599;
      AppCompatTextView getHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (getHelpButton == null) {
        break missingId;
      }

      id = 2131427600;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = 2131427612;
      AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = 2131427637;
      MaterialCardView phoneCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeCard == null) {
        break missingId;
      }

      id = 2131427733;
      AppCompatTextView countrySelected = ViewBindings.findChildViewById(rootView, id);
      if (countrySelected == null) {
        break missingId;
      }

      id = 2131428049;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131428074;
      LinearLayoutCompat loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = 2131428314;
      LinearLayoutCompat phoneCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeContainer == null) {
        break missingId;
      }

      id = 2131428316;
      LinearLayoutCompat phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = 2131428423;
      AppCompatImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = 2131428482;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded. The cast throws ClassCastException if
      // the root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      id = 2131428660;
      LinearLayoutCompat startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = 2131428739;
      AppCompatTextView textOtherSocialMedias = ViewBindings.findChildViewById(rootView, id);
      if (textOtherSocialMedias == null) {
        break missingId;
      }

      id = 2131428764;
      AppCompatTextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = 2131428769;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131428853;
      TextInputEditText cpfInput = ViewBindings.findChildViewById(rootView, id);
      if (cpfInput == null) {
        break missingId;
      }

      id = 2131428854;
      TextInputLayout cpfLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpfLayout == null) {
        break missingId;
      }

      id = 2131428867;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131428868;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = 2131428869;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131428870;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and scrollView hold the same object.
      // Arguments must follow the constructor's parameter order, because several of them share a
      // type.
      return new LoginBinding((ScrollView) rootView, continueTitle, backPressButton, cpfLoginButton,
          createAccountButton, facebookButton, forgetPasswordButton, getHelpButton, loginButton,
          signInButton, phoneCodeCard, countrySelected, line, loginContainer, phoneCodeContainer,
          phoneContainer, primaryImage, relativeLayout, scrollView, startContainer,
          textOtherSocialMedias, textSubTitle, textTitle, cpfInput, cpfLayout, passwordInput,
          passwordLayout, phoneInput, phoneLayout);
    }
    // getResourceName turns the numeric ID into its resource name for the message. For example, if
    // every lookup up to forgetPasswordButton succeeds and that one returns null, the message
    // carries the name of that view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle a layout mismatch must
    // catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
