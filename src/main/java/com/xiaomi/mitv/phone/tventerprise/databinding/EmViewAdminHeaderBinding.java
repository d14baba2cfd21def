/*
 * Wraps the em_view_admin_header layout, a ConstraintLayout, in a binding that exposes only its
 * root, because bind looks up no child views. inflate builds the tree, and bind only null-checks
 * and casts the root.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmViewAdminHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EmViewAdminHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmViewAdminHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmViewAdminHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make matching layout params; attaching is a
    // separate step.
    View root = inflater.inflate(R.layout.em_view_admin_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmViewAdminHeaderBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so a null root is the only case reported, with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new EmViewAdminHeaderBinding((ConstraintLayout) rootView);
  }
}
