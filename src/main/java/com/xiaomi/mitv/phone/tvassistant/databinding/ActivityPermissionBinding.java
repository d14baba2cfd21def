/*
 * Builds a typed holder for the permission screen's view tree, so callers reach its text, icon and
 * row views through final fields instead of repeated id lookups. Both inflate methods expand the
 * activity_permission layout and hand the resulting root to bind. bind looks up all twenty-one
 * required children by id and only then calls the private constructor. Any missing child makes
 * bind throw, so every instance that exists has all fields set. Instances keep no other state, and
 * getRoot returns the same ConstraintLayout that bind received.
 */
package com.xiaomi.mitv.phone.tvassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tvassistant.R;

public final class ActivityPermissionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching id, for example
   * appDesc under R.id.app_desc and yuTv under R.id.yu_tv, and none is null after construction.
   */
  @NonNull
  public final TextView appDesc;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appPrivacyDesc;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogSure;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout rlBtn;

  @NonNull
  public final RelativeLayout rlCameraAuthority;

  @NonNull
  public final ConstraintLayout rlCheck;

  @NonNull
  public final RelativeLayout rlLocationAuthority;

  @NonNull
  public final RelativeLayout rlMicrophoneAuthority;

  @NonNull
  public final RelativeLayout rlStoreAuthority;

  @NonNull
  public final TextView tvCameraAuthority;

  @NonNull
  public final TextView tvLocationAuthority;

  @NonNull
  public final TextView tvMicrophoneAuthority;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvReadAgree;

  @NonNull
  public final TextView tvStoreAuthority;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView yuTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references and does no lookup of its own.
   */
  private ActivityPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appDesc,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView appPrivacyDesc,
      @NonNull TextView dialogCancel, @NonNull TextView dialogSure, @NonNull ImageView ivCheck,
      @NonNull LinearLayout rlBtn, @NonNull RelativeLayout rlCameraAuthority,
      @NonNull ConstraintLayout rlCheck, @NonNull RelativeLayout rlLocationAuthority,
      @NonNull RelativeLayout rlMicrophoneAuthority, @NonNull RelativeLayout rlStoreAuthority,
      @NonNull TextView tvCameraAuthority, @NonNull TextView tvLocationAuthority,
      @NonNull TextView tvMicrophoneAuthority, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvReadAgree, @NonNull TextView tvStoreAuthority,
      @NonNull TextView tvUserAgreement, @NonNull TextView yuTv) {
    this.rootView = rootView;
    this.appDesc = appDesc;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appPrivacyDesc = appPrivacyDesc;
    this.dialogCancel = dialogCancel;
    this.dialogSure = dialogSure;
    this.ivCheck = ivCheck;
    this.rlBtn = rlBtn;
    this.rlCameraAuthority = rlCameraAuthority;
    this.rlCheck = rlCheck;
    this.rlLocationAuthority = rlLocationAuthority;
    this.rlMicrophoneAuthority = rlMicrophoneAuthority;
    this.rlStoreAuthority = rlStoreAuthority;
    this.tvCameraAuthority = tvCameraAuthority;
    this.tvLocationAuthority = tvLocationAuthority;
    this.tvMicrophoneAuthority = tvMicrophoneAuthority;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvReadAgree = tvReadAgree;
    this.tvStoreAuthority = tvStoreAuthority;
    this.tvUserAgreement = tvUserAgreement;
    this.yuTv = yuTv;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the ConstraintLayout without
   * casting the View the interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false even when parent is given, because attaching there would make
    // inflate return the parent instead of the new root; parent only supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    // attachToParent true with a null parent fails at addView, so callers asking to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first null, so for a tree missing both app_icon
    // and yu_tv the error names only app_icon.
    missingId: {
      id = R.id.app_desc;
      // findChildViewById searches only within rootView's subtree, so a matching id elsewhere in
      // the window is not picked up.
      TextView appDesc = ViewBindings.findChildViewById(rootView, id);
      if (appDesc == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_privacy_desc;
      TextView appPrivacyDesc = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacyDesc == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_sure;
      TextView dialogSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogSure == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rl_btn;
      LinearLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.rl_camera_authority;
      RelativeLayout rlCameraAuthority = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraAuthority == null) {
        break missingId;
      }

      id = R.id.rl_check;
      ConstraintLayout rlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.rl_location_authority;
      RelativeLayout rlLocationAuthority = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationAuthority == null) {
        break missingId;
      }

      id = R.id.rl_microphone_authority;
      RelativeLayout rlMicrophoneAuthority = ViewBindings.findChildViewById(rootView, id);
      if (rlMicrophoneAuthority == null) {
        break missingId;
      }

      id = R.id.rl_store_authority;
      RelativeLayout rlStoreAuthority = ViewBindings.findChildViewById(rootView, id);
      if (rlStoreAuthority == null) {
        break missingId;
      }

      id = R.id.tv_camera_authority;
      TextView tvCameraAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraAuthority == null) {
        break missingId;
      }

      id = R.id.tv_location_authority;
      TextView tvLocationAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAuthority == null) {
        break missingId;
      }

      id = R.id.tv_microphone_authority;
      TextView tvMicrophoneAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneAuthority == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_read_agree;
      TextView tvReadAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAgree == null) {
        break missingId;
      }

      id = R.id.tv_store_authority;
      TextView tvStoreAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAuthority == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.yu_tv;
      TextView yuTv = ViewBindings.findChildViewById(rootView, id);
      if (yuTv == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout, which matters when bind is called directly on some
      // other view.
      return new ActivityPermissionBinding((ConstraintLayout) rootView, appDesc, appIcon, appName,
          appPrivacyDesc, dialogCancel, dialogSure, ivCheck, rlBtn, rlCameraAuthority, rlCheck,
          rlLocationAuthority, rlMicrophoneAuthority, rlStoreAuthority, tvCameraAuthority,
          tvLocationAuthority, tvMicrophoneAuthority, tvPrivacyPolicy, tvReadAgree,
          tvStoreAuthority, tvUserAgreement, yuTv);
    }
    // Turns the numeric id kept from the failed step into its full package:type/entry resource
    // name, so the message shows the id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing tv_read_agree, for example, yields a message ending in id/tv_read_agree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
