/*
 * Binds a layout rooted at a LinearLayout that exposes no child views, so the binding holds only
 * the root. The inflate overloads inflate the layout detached, optionally add it to the parent,
 * and delegate to bind.
 */
package com.android.lib.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.lib.uicommon.R;

public final class FragmentAgentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentAgentWebBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentWebBinding bind(@NonNull View rootView) {
    // Without this check a null view would cast without error and yield a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    return new FragmentAgentWebBinding((LinearLayout) rootView);
  }
}
