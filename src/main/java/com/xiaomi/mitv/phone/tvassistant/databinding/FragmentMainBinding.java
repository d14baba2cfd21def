/*
 * Binds the fragment_main layout, a LinearLayout holding a BottomBar and a FragmentContainerView,
 * into one object with a field for each. inflate expands the layout without attaching it and
 * passes the root to bind. bind finds both children by id before calling the private constructor;
 * if either is missing, it throws and no object is made.
 */
package com.xiaomi.mitv.phone.tvassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tvassistant.R;
import com.xiaomi.mitv.phone.tvassistant.home.view.BottomBar;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final FragmentContainerView container;

  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull BottomBar bottomBar,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the LinearLayout itself; parent, when given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // bottom_bar is checked before container, so when both are absent the error names bottom_bar.
    missingId: {
      id = R.id.bottom_bar;
      // The result is assigned to BottomBar with no check of its class, so a different view type
      // under bottom_bar fails here with ClassCastException.
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FragmentMainBinding((LinearLayout) rootView, bottomBar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
