/*
 * Binds the local-exhibition bottom bar layout, exposing its two menu items as typed fields on top
 * of a LinearLayout root. The inflate overloads build the tree and hand the root to bind. bind
 * resolves both items, failing with the name of the first missing id. The resulting holder is
 * immutable, and getRoot returns the same root that was bound.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.phone.tvexhibition.view.MenuItemView;

public final class ViewBottomLocalExhibitionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuItemView looperToTvRl;

  @NonNull
  public final MenuItemView newCreateRl;

  private ViewBottomLocalExhibitionBarBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItemView looperToTvRl, @NonNull MenuItemView newCreateRl) {
    this.rootView = rootView;
    this.looperToTvRl = looperToTvRl;
    this.newCreateRl = newCreateRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomLocalExhibitionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout attributes against, so
    // the caller must set layout params when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomLocalExhibitionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the layout root itself, which bind
    // requires.
    View root = inflater.inflate(R.layout.view_bottom_local_exhibition_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomLocalExhibitionBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.looper_to_tv_rl;
      MenuItemView looperToTvRl = rootView.findViewById(id);
      if (looperToTvRl == null) {
        break missingId;
      }

      id = R.id.new_create_rl;
      MenuItemView newCreateRl = rootView.findViewById(id);
      if (newCreateRl == null) {
        break missingId;
      }

      return new ViewBottomLocalExhibitionBarBinding((LinearLayout) rootView, looperToTvRl,
          newCreateRl);
    }
    // Thrown as a NullPointerException carrying the resource name, for example the new_create_rl
    // entry when only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
