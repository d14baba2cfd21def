/*
 * Gives typed access to the views of the activity_privacy layout. The inflate overloads build the
 * tree from that layout and delegate to bind. bind can also wrap a tree built elsewhere. bind
 * finds twelve children by id in a fixed order, then passes them with the cast root to the private
 * constructor. The first child it cannot find aborts binding with an exception that names that id.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class ActivityPrivacyBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id, separately from rootView, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout privacyContainer;

  @NonNull
  public final RelativeLayout rlAuthorityInstruction;

  @NonNull
  public final RelativeLayout rlCancelAgreement;

  @NonNull
  public final RelativeLayout rlCancelAppService;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAuthority;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Kept as a plain View, so it has only View methods without a cast.
   */
  @NonNull
  public final View underline;

  /**
   * Assigns fields without checks. bind calls it only once every lookup has returned non-null.
   */
  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout privacyContainer, @NonNull RelativeLayout rlAuthorityInstruction,
      @NonNull RelativeLayout rlCancelAgreement, @NonNull RelativeLayout rlCancelAppService,
      @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlUserAgreement,
      @NonNull TitleView titleView, @NonNull TextView tvAuthority, @NonNull TextView tvCancel,
      @NonNull TextView tvPrivacy, @NonNull TextView tvPrivacyPolicy, @NonNull View underline) {
    this.rootView = rootView;
    this.privacyContainer = privacyContainer;
    this.rlAuthorityInstruction = rlAuthorityInstruction;
    this.rlCancelAgreement = rlCancelAgreement;
    this.rlCancelAppService = rlCancelAppService;
    this.rlPrivacy = rlPrivacy;
    this.rlUserAgreement = rlUserAgreement;
    this.titleView = titleView;
    this.tvAuthority = tvAuthority;
    this.tvCancel = tvCancel;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here because attachToRoot is false. The add is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks twelve ids in order and reports only the first one it cannot find.
   */
  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // A break from any lookup skips the return and reaches the throw. For example, a layout
    // lacking tv_cancel and underline fails naming tv_cancel, because it is checked earlier.
    missingId: {
      id = R.id.privacy_container;
      ConstraintLayout privacyContainer = rootView.findViewById(id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.rl_authority_instruction;
      RelativeLayout rlAuthorityInstruction = rootView.findViewById(id);
      if (rlAuthorityInstruction == null) {
        break missingId;
      }

      id = R.id.rl_cancel_agreement;
      RelativeLayout rlCancelAgreement = rootView.findViewById(id);
      if (rlCancelAgreement == null) {
        break missingId;
      }

      id = R.id.rl_cancel_app_service;
      RelativeLayout rlCancelAppService = rootView.findViewById(id);
      if (rlCancelAppService == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = rootView.findViewById(id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = rootView.findViewById(id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_authority;
      TextView tvAuthority = rootView.findViewById(id);
      if (tvAuthority == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, privacyContainer,
          rlAuthorityInstruction, rlCancelAgreement, rlCancelAppService, rlPrivacy,
          rlUserAgreement, titleView, tvAuthority, tvCancel, tvPrivacy, tvPrivacyPolicy, underline);
    }
    // The int id is resolved to its full resource name so the error shows which entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
