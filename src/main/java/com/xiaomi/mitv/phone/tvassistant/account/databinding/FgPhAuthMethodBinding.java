/*
 * Binds the views of the fg_ph_auth_method layout so callers reach them through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which looks up twelve child
 * views in a fixed order and passes them with the root to the private constructor only if every
 * one is found. The first absent ID stops the lookups and is reported by its resource name in a
 * NullPointerException, so a returned binding never holds a null view.
 */
package com.xiaomi.mitv.phone.tvassistant.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.xiaomi.mitv.phone.tvassistant.account.R;

import miuix.androidbasewidget.widget.EditText;

public final class FgPhAuthMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionGotoPswSignin;

  @NonNull
  public final ImageView deletePhone;

  /**
   * Same object as the root view: bind assigns the root itself here, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout fragmentMain;

  @NonNull
  public final LinearLayout layoutTopView;

  @NonNull
  public final ImageView passportCloseCountryCode;

  @NonNull
  public final LinearLayout passportCountryCodeContainer;

  /**
   * Typed as the miuix EditText from the imports, not android.widget.EditText.
   */
  @NonNull
  public final EditText passportCountryCodeEditText;

  @NonNull
  public final TextView passportCountryCodeText;

  @NonNull
  public final Button phSignInBtn;

  @NonNull
  public final AutoCompleteTextView phone;

  @NonNull
  public final TextInputLayout phoneWrapper;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final TextInputLayout userAgreementErrorTip;

  /**
   * Private so instances come only from bind, which has already checked every view for null.
   */
  private FgPhAuthMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionGotoPswSignin, @NonNull ImageView deletePhone,
      @NonNull ConstraintLayout fragmentMain, @NonNull LinearLayout layoutTopView,
      @NonNull ImageView passportCloseCountryCode,
      @NonNull LinearLayout passportCountryCodeContainer,
      @NonNull EditText passportCountryCodeEditText, @NonNull TextView passportCountryCodeText,
      @NonNull Button phSignInBtn, @NonNull AutoCompleteTextView phone,
      @NonNull TextInputLayout phoneWrapper, @NonNull ScrollView scrollViewContainer,
      @NonNull TextInputLayout userAgreementErrorTip) {
    this.rootView = rootView;
    this.actionGotoPswSignin = actionGotoPswSignin;
    this.deletePhone = deletePhone;
    this.fragmentMain = fragmentMain;
    this.layoutTopView = layoutTopView;
    this.passportCloseCountryCode = passportCloseCountryCode;
    this.passportCountryCodeContainer = passportCountryCodeContainer;
    this.passportCountryCodeEditText = passportCountryCodeEditText;
    this.passportCountryCodeText = passportCountryCodeText;
    this.phSignInBtn = phSignInBtn;
    this.phone = phone;
    this.phoneWrapper = phoneWrapper;
    this.scrollViewContainer = scrollViewContainer;
    this.userAgreementErrorTip = userAgreementErrorTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgPhAuthMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgPhAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent; attaching is done separately below so bind still receives the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.fg_ph_auth_method, parent, false);
    // A true flag requires a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgPhAuthMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw with id still holding the failed lookup; for
    // example, if delete_phone and phone are both absent, the message names delete_phone because
    // the search stops at the first null.
    missingId: {
      id = R.id.action_goto_psw_signin;
      // The generic lookup casts to the declared type, so a view found with this ID but of another
      // class throws ClassCastException rather than breaking out.
      TextView actionGotoPswSignin = ViewBindings.findChildViewById(rootView, id);
      if (actionGotoPswSignin == null) {
        break missingId;
      }

      id = R.id.delete_phone;
      ImageView deletePhone = ViewBindings.findChildViewById(rootView, id);
      if (deletePhone == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, and id keeps its previous value. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout fragmentMain = (ConstraintLayout) rootView;

      id = R.id.layout_top_view;
      LinearLayout layoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopView == null) {
        break missingId;
      }

      id = R.id.passport_close_country_code;
      ImageView passportCloseCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (passportCloseCountryCode == null) {
        break missingId;
      }

      id = R.id.passport_country_code_container;
      LinearLayout passportCountryCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (passportCountryCodeContainer == null) {
        break missingId;
      }

      id = R.id.passport_country_code_edit_text;
      EditText passportCountryCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (passportCountryCodeEditText == null) {
        break missingId;
      }

      id = R.id.passport_country_code_text;
      TextView passportCountryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (passportCountryCodeText == null) {
        break missingId;
      }

      id = R.id.ph_sign_in_btn;
      Button phSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (phSignInBtn == null) {
        break missingId;
      }

      id = R.id.phone;
      AutoCompleteTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_wrapper;
      TextInputLayout phoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (phoneWrapper == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.user_agreement_error_tip;
      TextInputLayout userAgreementErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementErrorTip == null) {
        break missingId;
      }

      return new FgPhAuthMethodBinding((ConstraintLayout) rootView, actionGotoPswSignin, deletePhone,
          fragmentMain, layoutTopView, passportCloseCountryCode, passportCountryCodeContainer,
          passportCountryCodeEditText, passportCountryCodeText, phSignInBtn, phone, phoneWrapper,
          scrollViewContainer, userAgreementErrorTip);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
