/*
 * Binds fifteen child views of the fg_psw_signin layout, plus the root, into typed final fields so
 * callers skip repeated lookups and casts. Both inflate overloads feed bind, which looks up those
 * views in a fixed order and passes them with the root to the private constructor only after all
 * are found. The first missing view ends the search and is named in a NullPointerException, so a
 * returned binding never has a null field.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.xiaomi.mitv.phone.tvassistant.account.R;

public final class FgPswSigninBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; the same object is also public as fragmentMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionFindPsw;

  @NonNull
  public final TextView actionGotoSiginupFromPsw;

  @NonNull
  public final TextView actionPhTicketSignin;

  /**
   * Not a child lookup: bind assigns the root view itself, so this and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout fragmentMain;

  @NonNull
  public final LinearLayout layoutTopView;

  @NonNull
  public final ImageView passportCloseCountryCodeText;

  @NonNull
  public final LinearLayout passportContryCodeContainer;

  @NonNull
  public final TextView passportCountryCodeText;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordWapper;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final TextView signInUserIdText;

  @NonNull
  public final TextInputLayout tvUserAgreementTip;

  @NonNull
  public final AutoCompleteTextView userId;

  @NonNull
  public final TextInputLayout userIdWapper;

  /**
   * Private so that only bind creates instances, and only after every view has passed its null
   * check.
   */
  private FgPswSigninBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionFindPsw,
      @NonNull TextView actionGotoSiginupFromPsw, @NonNull TextView actionPhTicketSignin,
      @NonNull ConstraintLayout fragmentMain, @NonNull LinearLayout layoutTopView,
      @NonNull ImageView passportCloseCountryCodeText,
      @NonNull LinearLayout passportContryCodeContainer,
      @NonNull TextView passportCountryCodeText, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordWapper, @NonNull ScrollView scrollViewContainer,
      @NonNull Button signInBtn, @NonNull TextView signInUserIdText,
      @NonNull TextInputLayout tvUserAgreementTip, @NonNull AutoCompleteTextView userId,
      @NonNull TextInputLayout userIdWapper) {
    this.rootView = rootView;
    this.actionFindPsw = actionFindPsw;
    this.actionGotoSiginupFromPsw = actionGotoSiginupFromPsw;
    this.actionPhTicketSignin = actionPhTicketSignin;
    this.fragmentMain = fragmentMain;
    this.layoutTopView = layoutTopView;
    this.passportCloseCountryCodeText = passportCloseCountryCodeText;
    this.passportContryCodeContainer = passportContryCodeContainer;
    this.passportCountryCodeText = passportCountryCodeText;
    this.password = password;
    this.passwordWapper = passwordWapper;
    this.scrollViewContainer = scrollViewContainer;
    this.signInBtn = signInBtn;
    this.signInUserIdText = signInUserIdText;
    this.tvUserAgreementTip = tvUserAgreementTip;
    this.userId = userId;
    this.userIdWapper = userIdWapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, which is also fragmentMain.
    return rootView;
  }

  @NonNull
  public static FgPswSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgPswSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the inflated root, which is what bind needs; attaching happens below.
    View root = inflater.inflate(R.layout.fg_psw_signin, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgPswSigninBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each break leaves this block for the throw with id set to the failed lookup; for example,
    // with userId and userId_wapper both absent, the message names only userId since the search
    // stops there.
    missingId: {
      id = R.id.action_find_psw;
      // The generic lookup casts to TextView; a view with this ID but another class throws
      // ClassCastException instead of breaking out.
      TextView actionFindPsw = ViewBindings.findChildViewById(rootView, id);
      if (actionFindPsw == null) {
        break missingId;
      }

      id = R.id.action_goto_siginup_from_psw;
      TextView actionGotoSiginupFromPsw = ViewBindings.findChildViewById(rootView, id);
      if (actionGotoSiginupFromPsw == null) {
        break missingId;
      }

      id = R.id.action_ph_ticket_signin;
      TextView actionPhTicketSignin = ViewBindings.findChildViewById(rootView, id);
      if (actionPhTicketSignin == null) {
        break missingId;
      }

      // No lookup here, so no null check and id keeps the last looked-up value; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout fragmentMain = (ConstraintLayout) rootView;

      id = R.id.layout_top_view;
      LinearLayout layoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopView == null) {
        break missingId;
      }

      id = R.id.passport_close_country_code_text;
      ImageView passportCloseCountryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (passportCloseCountryCodeText == null) {
        break missingId;
      }

      id = R.id.passport_contry_code_container;
      LinearLayout passportContryCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (passportContryCodeContainer == null) {
        break missingId;
      }

      id = R.id.passport_country_code_text;
      TextView passportCountryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (passportCountryCodeText == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_wapper;
      TextInputLayout passwordWapper = ViewBindings.findChildViewById(rootView, id);
      if (passwordWapper == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      Button signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_user_id_text;
      TextView signInUserIdText = ViewBindings.findChildViewById(rootView, id);
      if (signInUserIdText == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement_tip;
      TextInputLayout tvUserAgreementTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreementTip == null) {
        break missingId;
      }

      id = R.id.userId;
      AutoCompleteTextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userId_wapper;
      // Last lookup: reaching the return below means all fifteen views were found.
      TextInputLayout userIdWapper = ViewBindings.findChildViewById(rootView, id);
      if (userIdWapper == null) {
        break missingId;
      }

      // The root is cast again here, the same object already held as fragmentMain, so both fields
      // refer to one view.
      return new FgPswSigninBinding((ConstraintLayout) rootView, actionFindPsw,
          actionGotoSiginupFromPsw, actionPhTicketSignin, fragmentMain, layoutTopView,
          passportCloseCountryCodeText, passportContryCodeContainer, passportCountryCodeText,
          password, passwordWapper, scrollViewContainer, signInBtn, signInUserIdText,
          tvUserAgreementTip, userId, userIdWapper);
    }
    // Reached only through a break; getResourceName turns the failed numeric ID into its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
