/*
 * Binds the picture_view_holder layout: a ConstraintLayout root with one vp_image ImageView. Both
 * inflate overloads funnel into bind, which finds the image under the root and throws a
 * NullPointerException naming vp_image if it is absent.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class PictureViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vpImage;

  private PictureViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vpImage) {
    this.rootView = rootView;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_view_holder, parent, false);
    // Requires a non-null parent when attachToParent is true; the view is added after inflation so
    // root stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureViewHolderBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    missingId: {
      // With a single required child, any break from this block means vp_image was not found under
      // the root.
      id = R.id.vp_image;
      ImageView vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after the image is found; a root of another type
      // throws ClassCastException here.
      return new PictureViewHolderBinding((ConstraintLayout) rootView, vpImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
