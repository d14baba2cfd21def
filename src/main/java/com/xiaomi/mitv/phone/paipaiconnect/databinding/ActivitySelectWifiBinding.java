/*
 * Binds the activity_select_wifi layout to typed references: a ConstraintLayout root, a
 * FrameLayout container and a TitleView. inflate creates the view tree and passes its root to
 * bind. bind checks the container first and then the title view, and throws an exception naming
 * the first of them that is missing.
 */
package com.xiaomi.mitv.phone.paipaiconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.paipaiconnect.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivitySelectWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * TitleView is the app's own view class from com.xiaomi.mitv.vpa.app.view, so the layout must
   * use that class here.
   */
  @NonNull
  public final TitleView titleView;

  private ActivitySelectWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only supplies layout params, and attaching happens on
    // the next line when asked for.
    View root = inflater.inflate(R.layout.activity_select_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectWifiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names: if both views are missing, the message
      // names fl_container.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so changing the layout's root element type breaks
      // binding.
      return new ActivitySelectWifiBinding((ConstraintLayout) rootView, flContainer, titleView);
    }
    // Builds the message from the resource name of whichever id stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
