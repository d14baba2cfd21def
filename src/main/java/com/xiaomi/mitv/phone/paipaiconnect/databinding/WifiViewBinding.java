/*
 * Binds one wifi_view row, a ConstraintLayout with an arrow image, a signal-level image and a name
 * text, to typed fields. bind resolves the views in the order arrow, level, name, which differs
 * from the order of the constructor arguments. Any id that is not found makes bind throw an
 * exception naming it. WifiAdapter inflates the same wifi_view layout but looks up these three ids
 * itself in its ViewHolder instead of going through this class.
 */
package com.xiaomi.mitv.phone.paipaiconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.paipaiconnect.R;

public final class WifiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from iv_arrows; WifiAdapter sets the same view's image from WifiInfo.arrowsImagedId.
   */
  @NonNull
  public final ImageView ivArrows;

  @NonNull
  public final ImageView ivWifiLevel;

  @NonNull
  public final TextView tvWifiName;

  private WifiViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrows,
      @NonNull ImageView ivWifiLevel, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivArrows = ivArrows;
    this.ivWifiLevel = ivWifiLevel;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is attached below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_arrows is checked first, so a row layout missing all three views reports iv_arrows.
      id = R.id.iv_arrows;
      ImageView ivArrows = ViewBindings.findChildViewById(rootView, id);
      if (ivArrows == null) {
        break missingId;
      }

      id = R.id.iv_wifi_level;
      ImageView ivWifiLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLevel == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; the arguments are passed in constructor order, not
      // in lookup order.
      return new WifiViewBinding((ConstraintLayout) rootView, ivArrows, ivWifiLevel, tvWifiName);
    }
    // Turns the failing id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
