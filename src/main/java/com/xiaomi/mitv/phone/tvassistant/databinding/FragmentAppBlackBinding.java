/*
 * Gives typed access to the fragment_app_black layout, which has no required child views, so bind
 * only checks the root and wraps it. Both inflate methods end in bind, and getRoot returns that
 * same ConstraintLayout.
 */
package com.xiaomi.mitv.phone.tvassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvassistant.R;

public final class FragmentAppBlackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentAppBlackBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppBlackBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what turns a null root into an error
    // named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ConstraintLayout.
    return new FragmentAppBlackBinding((ConstraintLayout) rootView);
  }
}
