/*
 * Gives typed access to the two children of a small layout, an ImageView and a TextView, together
 * with its ConstraintLayout root. inflate inflates the layout and, only when asked, adds it to
 * parent before passing the root to bind. bind looks up both children in order and creates an
 * instance only when neither is missing. Otherwise it throws a NullPointerException that names the
 * first id it could not find.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.databinding;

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

import com.xiaomi.mitv.phone.tvassistant.airkiss.R;

public final class ViewAirkissWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWifiStatus;

  @NonNull
  public final TextView tvWifiName;

  private ViewAirkissWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWifiStatus, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivWifiStatus = ivWifiStatus;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirkissWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirkissWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. A non-null parent only shapes its layout
    // parameters, and attaching happens through addView.
    View root = inflater.inflate(R.layout.view_airkiss_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirkissWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups decides which id is reported: if both views are missing, only
    // iv_wifi_status appears in the exception, because the search stops at the first null.
    missingId: {
      id = R.id.iv_wifi_status;
      ImageView ivWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiStatus == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ViewAirkissWifiBinding((ConstraintLayout) rootView, ivWifiStatus, tvWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
