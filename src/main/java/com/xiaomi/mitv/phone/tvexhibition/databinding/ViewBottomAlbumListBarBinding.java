/*
 * Binds the album-list bottom bar layout, exposing its two menu items as typed fields. inflate
 * builds the view tree and delegates to bind. bind requires both children to be present and the
 * root to be a LinearLayout before it builds the holder. Callers then reach the items through the
 * fields and place getRoot in their own hierarchy.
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

public final class ViewBottomAlbumListBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuItemView looperToTvRl;

  @NonNull
  public final MenuItemView templateDelete;

  private ViewBottomAlbumListBarBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItemView looperToTvRl, @NonNull MenuItemView templateDelete) {
    this.rootView = rootView;
    this.looperToTvRl = looperToTvRl;
    this.templateDelete = templateDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomAlbumListBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomAlbumListBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_album_list_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomAlbumListBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.looper_to_tv_rl;
      // Both items share the MenuItemView type, so only their ids tell them apart. A swapped id
      // would still compile and bind without error.
      MenuItemView looperToTvRl = rootView.findViewById(id);
      if (looperToTvRl == null) {
        break missingId;
      }

      id = R.id.template_delete;
      MenuItemView templateDelete = rootView.findViewById(id);
      if (templateDelete == null) {
        break missingId;
      }

      return new ViewBottomAlbumListBarBinding((LinearLayout) rootView, looperToTvRl,
          templateDelete);
    }
    // This is reached only through a break, so id holds whichever lookup failed. If
    // looper_to_tv_rl is found but template_delete is not, the template_delete name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
