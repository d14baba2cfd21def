/*
 * Binds the new-create layout, exposing its root RelativeLayout as both the root and newCreateRl1,
 * with a single play icon. inflate builds the tree and calls bind. bind requires only play_icon by
 * id and throws if that child is absent.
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

public final class ViewNewCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout newCreateRl1;

  @NonNull
  public final ImageView playIcon;

  private ViewNewCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout newCreateRl1, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.newCreateRl1 = newCreateRl1;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, and the parent only shapes layout parameters. addView
    // attaches the root when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_new_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // newCreateRl1 is the root view cast directly, not looked up. It is always present, but a
      // non-RelativeLayout root throws ClassCastException at this line.
      RelativeLayout newCreateRl1 = (RelativeLayout) rootView;

      id = R.id.play_icon;
      ImageView playIcon = (ImageView) rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      // The same object fills both the root and newCreateRl1, so changes through either reference
      // affect one view.
      return new ViewNewCreateBinding((RelativeLayout) rootView, newCreateRl1, playIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
