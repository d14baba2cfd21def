/*
 * Binds the main layout, a RelativeLayout root holding one FrameLayout, to typed fields. inflate
 * hands the inflated root to bind. bind finds the FrameLayout by tv_exhibition_main_fragment and
 * throws NullPointerException naming that id if it is absent.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The single child that bind looks up; it is non-null whenever an instance exists.
   */
  @NonNull
  public final FrameLayout tvExhibitionMainFragment;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout tvExhibitionMainFragment) {
    this.rootView = rootView;
    this.tvExhibitionMainFragment = tvExhibitionMainFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root; it is added to
    // parent only when requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_exhibition_main_fragment;
      FrameLayout tvExhibitionMainFragment = rootView.findViewById(id);
      if (tvExhibitionMainFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of activity_main is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, tvExhibitionMainFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
