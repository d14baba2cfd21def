/*
 * Binds the looper-to-TV layout, whose root RelativeLayout is exposed both as the root and as
 * looperToTvRl1, together with one play icon. inflate builds the tree and calls bind. bind needs
 * only the play_icon child by id and throws if it is missing.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ViewLooperToTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout looperToTvRl1;

  @NonNull
  public final ImageView playIcon;

  private ViewLooperToTvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout looperToTvRl1, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.looperToTvRl1 = looperToTvRl1;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLooperToTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLooperToTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and the parent only provides layout parameters.
    // addView below attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_looper_to_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLooperToTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // looperToTvRl1 is the root itself, obtained by a cast rather than a lookup. It can never be
      // missing, but a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout looperToTvRl1 = (RelativeLayout) rootView;

      id = R.id.play_icon;
      ImageView playIcon = (ImageView) rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      // rootView and looperToTvRl1 are passed the same object, so getRoot() and looperToTvRl1
      // refer to one view.
      return new ViewLooperToTvBinding((RelativeLayout) rootView, looperToTvRl1, playIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
