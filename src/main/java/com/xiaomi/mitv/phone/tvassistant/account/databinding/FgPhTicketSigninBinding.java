/*
 * Binds the views of the fg_ph_ticket_signin layout, handing callers typed final fields for its
 * text inputs, their wrapping layouts, text views and the button. Both inflate overloads end in
 * bind, which looks up eleven child views in a fixed order and calls the private constructor only
 * when all are present. A missing view stops the lookups at once and is reported by resource name
 * in a NullPointerException, so no field of a returned binding is null.
 */
package com.xiaomi.mitv.phone.tvassistant.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FgPhTicketSigninBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionGetPhTicket;

  @NonNull
  public final TextView canNotReceiveSmsVerifyCode;

  /**
   * Alias of the root view, not a separate child; bind assigns rootView here.
   */
  @NonNull
  public final ConstraintLayout fragmentMain;

  @NonNull
  public final LinearLayout layoutTopView;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordWapper;

  @NonNull
  public final Button phSignInBtn;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final TextView signInUserIdText;

  @NonNull
  public final TextInputEditText ticket;

  @NonNull
  public final TextInputLayout ticketWrapper;

  /**
   * Only bind calls this, after checking each view for null, which is what the NonNull annotations
   * rely on.
   */
  private FgPhTicketSigninBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionGetPhTicket, @NonNull TextView canNotReceiveSmsVerifyCode,
      @NonNull ConstraintLayout fragmentMain, @NonNull LinearLayout layoutTopView,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordWapper,
      @NonNull Button phSignInBtn, @NonNull TextView phoneText,
      @NonNull ScrollView scrollViewContainer, @NonNull TextView signInUserIdText,
      @NonNull TextInputEditText ticket, @NonNull TextInputLayout ticketWrapper) {
    this.rootView = rootView;
    this.actionGetPhTicket = actionGetPhTicket;
    this.canNotReceiveSmsVerifyCode = canNotReceiveSmsVerifyCode;
    this.fragmentMain = fragmentMain;
    this.layoutTopView = layoutTopView;
    this.password = password;
    this.passwordWapper = passwordWapper;
    this.phSignInBtn = phSignInBtn;
    this.phoneText = phoneText;
    this.scrollViewContainer = scrollViewContainer;
    this.signInUserIdText = signInUserIdText;
    this.ticket = ticket;
    this.ticketWrapper = ticketWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgPhTicketSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgPhTicketSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; parent only supplies layout params, and the
    // optional attach below keeps the value passed to bind the inflated root.
    View root = inflater.inflate(R.layout.fg_ph_ticket_signin, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgPhTicketSigninBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw with id naming that view, so with
    // both ticket and ticket_wrapper absent only ticket is reported.
    missingId: {
      id = R.id.action_get_ph_ticket;
      TextView actionGetPhTicket = ViewBindings.findChildViewById(rootView, id);
      if (actionGetPhTicket == null) {
        break missingId;
      }

      id = R.id.can_not_receive_sms_verify_code;
      TextView canNotReceiveSmsVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (canNotReceiveSmsVerifyCode == null) {
        break missingId;
      }

      // The root is used for this field directly, so it needs no lookup or null check and id is
      // left unchanged; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout fragmentMain = (ConstraintLayout) rootView;

      id = R.id.layout_top_view;
      LinearLayout layoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopView == null) {
        break missingId;
      }

      id = R.id.password;
      // The result is cast to TextInputEditText; a view with this ID of another type throws
      // ClassCastException instead of breaking out.
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_wapper;
      TextInputLayout passwordWapper = ViewBindings.findChildViewById(rootView, id);
      if (passwordWapper == null) {
        break missingId;
      }

      id = R.id.ph_sign_in_btn;
      Button phSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (phSignInBtn == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_user_id_text;
      TextView signInUserIdText = ViewBindings.findChildViewById(rootView, id);
      if (signInUserIdText == null) {
        break missingId;
      }

      id = R.id.ticket;
      TextInputEditText ticket = ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.ticket_wrapper;
      TextInputLayout ticketWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketWrapper == null) {
        break missingId;
      }

      return new FgPhTicketSigninBinding((ConstraintLayout) rootView, actionGetPhTicket,
          canNotReceiveSmsVerifyCode, fragmentMain, layoutTopView, password, passwordWapper,
          phSignInBtn, phoneText, scrollViewContainer, signInUserIdText, ticket, ticketWrapper);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the failed
    // ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
