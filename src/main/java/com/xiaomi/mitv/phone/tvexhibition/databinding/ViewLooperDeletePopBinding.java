/*
 * Binds the views of the looper delete popup layout: three MenuItemView entries and a plain
 * divider view under a RelativeLayout root. inflate builds the tree and calls bind, which finds
 * the four children by id in order. It returns a complete holder or throws, naming the first
 * missing id.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.phone.tvexhibition.view.MenuItemView;

public final class ViewLooperDeletePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuItemView albumUpload;

  @NonNull
  public final View line;

  @NonNull
  public final MenuItemView looperToTvRl;

  @NonNull
  public final MenuItemView templateDelete;

  private ViewLooperDeletePopBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuItemView albumUpload, @NonNull View line, @NonNull MenuItemView looperToTvRl,
      @NonNull MenuItemView templateDelete) {
    this.rootView = rootView;
    this.albumUpload = albumUpload;
    this.line = line;
    this.looperToTvRl = looperToTvRl;
    this.templateDelete = templateDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLooperDeletePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the popup root has no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLooperDeletePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the parent only sets layout parameters. addView
    // attaches afterwards when requested, which fails on a null parent.
    View root = inflater.inflate(R.layout.view_looper_delete_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLooperDeletePopBinding bind(@NonNull View rootView) {
    int id;
    // Order is album_upload, line, looper_to_tv_rl, template_delete. id is updated before each
    // test, so a break leaves it on the first one not found.
    missingId: {
      id = R.id.album_upload;
      MenuItemView albumUpload = (MenuItemView) rootView.findViewById(id);
      if (albumUpload == null) {
        break missingId;
      }

      id = R.id.line;
      // line is stored as a plain View with no cast, so any widget type with that id is accepted.
      // The three menu entries must be MenuItemView or the cast throws.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.looper_to_tv_rl;
      MenuItemView looperToTvRl = (MenuItemView) rootView.findViewById(id);
      if (looperToTvRl == null) {
        break missingId;
      }

      id = R.id.template_delete;
      MenuItemView templateDelete = (MenuItemView) rootView.findViewById(id);
      if (templateDelete == null) {
        break missingId;
      }

      // All four children were found, so the holder is built with the root cast to RelativeLayout.
      return new ViewLooperDeletePopBinding((RelativeLayout) rootView, albumUpload, line,
          looperToTvRl, templateDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
