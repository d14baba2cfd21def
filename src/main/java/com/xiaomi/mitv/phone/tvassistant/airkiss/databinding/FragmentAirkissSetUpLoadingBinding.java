/*
 * Gives typed, final access to the eleven child views of the set-up loading layout and to its
 * ConstraintLayout root. Both inflate overloads inflate the layout and end in bind, and bind can
 * also be called on a root that was inflated elsewhere. bind looks up every required child in a
 * fixed order and builds the object only when all of them are found. Otherwise it throws and names
 * the first id it could not find. The fields are never reassigned after construction, and getRoot
 * returns the same view that bind received.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.xiaomi.mitv.phone.tvassistant.airkiss.R;

public final class FragmentAirkissSetUpLoadingBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, after the cast to ConstraintLayout; getRoot returns it so the
   * caller can attach or display the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvStart;

  @NonNull
  public final FrameLayout flMirrorShadow;

  /**
   * This field, ivDeviceConnectWifi and ivSendInfo are typed as LottieAnimationView, so callers
   * use the Lottie animation API on them rather than plain ImageView methods.
   */
  @NonNull
  public final LottieAnimationView ivConnect;

  @NonNull
  public final LottieAnimationView ivDeviceConnectWifi;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LottieAnimationView ivSendInfo;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDeviceConnectWifi;

  @NonNull
  public final TextView tvSendInfo;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTips;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private FragmentAirkissSetUpLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvStart, @NonNull FrameLayout flMirrorShadow,
      @NonNull LottieAnimationView ivConnect, @NonNull LottieAnimationView ivDeviceConnectWifi,
      @NonNull ImageView ivIcon, @NonNull LottieAnimationView ivSendInfo,
      @NonNull TextView tvConnect, @NonNull TextView tvDeviceConnectWifi,
      @NonNull TextView tvSendInfo, @NonNull TextView tvStart, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cvStart = cvStart;
    this.flMirrorShadow = flMirrorShadow;
    this.ivConnect = ivConnect;
    this.ivDeviceConnectWifi = ivDeviceConnectWifi;
    this.ivIcon = ivIcon;
    this.ivSendInfo = ivSendInfo;
    this.tvConnect = tvConnect;
    this.tvDeviceConnectWifi = tvDeviceConnectWifi;
    this.tvSendInfo = tvSendInfo;
    this.tvStart = tvStart;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout parameters from a parent and
   * stays detached.
   */
  @NonNull
  public static FragmentAirkissSetUpLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirkissSetUpLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so that layout parameters
    // for the root are built from it, and attaching is done separately through addView below.
    View root = inflater.inflate(R.layout.fragment_airkiss_set_up_loading, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAirkissSetUpLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first id
    // that was not found, and no later lookups run. For example, if the layout lacks tv_connect,
    // the six lookups before it succeed, id equals R.id.tv_connect at the break, and the exception
    // names that entry.
    missingId: {
      id = R.id.cv_start;
      CardView cvStart = ViewBindings.findChildViewById(rootView, id);
      if (cvStart == null) {
        break missingId;
      }

      id = R.id.fl_mirror_shadow;
      FrameLayout flMirrorShadow = ViewBindings.findChildViewById(rootView, id);
      if (flMirrorShadow == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      LottieAnimationView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.iv_device_connect_wifi;
      LottieAnimationView ivDeviceConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceConnectWifi == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_send_info;
      LottieAnimationView ivSendInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSendInfo == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_device_connect_wifi;
      TextView tvDeviceConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectWifi == null) {
        break missingId;
      }

      id = R.id.tv_send_info;
      TextView tvSendInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendInfo == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned a view. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentAirkissSetUpLoadingBinding((ConstraintLayout) rootView, cvStart,
          flMirrorShadow, ivConnect, ivDeviceConnectWifi, ivIcon, ivSendInfo, tvConnect,
          tvDeviceConnectWifi, tvSendInfo, tvStart, tvTips);
    }
    // getResourceName returns the "package:type/entry" form, so the message ends with the
    // package-qualified id name, for example something ending in "id/tv_connect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
