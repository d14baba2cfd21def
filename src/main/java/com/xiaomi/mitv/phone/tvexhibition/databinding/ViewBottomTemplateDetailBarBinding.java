/*
 * Binds the template-detail bottom bar, a RelativeLayout holding a plain line view and three menu
 * items, and exposes them as typed fields. inflate inflates the layout and then calls bind. bind
 * resolves the four children in order, and the first null lookup ends the labeled block. The
 * exception then reports that child's resource name. On success, getRoot and the fields refer to
 * views inside the same inflated tree.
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

public final class ViewBottomTemplateDetailBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final MenuItemView looperToTvRl;

  @NonNull
  public final MenuItemView templateDelete;

  @NonNull
  public final MenuItemView templateEdit;

  private ViewBottomTemplateDetailBarBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull MenuItemView looperToTvRl, @NonNull MenuItemView templateDelete,
      @NonNull MenuItemView templateEdit) {
    this.rootView = rootView;
    this.line = line;
    this.looperToTvRl = looperToTvRl;
    this.templateDelete = templateDelete;
    this.templateEdit = templateEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomTemplateDetailBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomTemplateDetailBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_template_detail_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomTemplateDetailBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.line;
      // Typed as View, so any view class with the line id passes this check. The other three
      // lookups require MenuItemView.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.looper_to_tv_rl;
      MenuItemView looperToTvRl = rootView.findViewById(id);
      if (looperToTvRl == null) {
        break missingId;
      }

      id = R.id.template_delete;
      MenuItemView templateDelete = rootView.findViewById(id);
      if (templateDelete == null) {
        break missingId;
      }

      id = R.id.template_edit;
      MenuItemView templateEdit = rootView.findViewById(id);
      if (templateEdit == null) {
        break missingId;
      }

      // Each findViewById here searches the whole subtree under rootView, so the children may sit
      // at any depth in the layout.
      return new ViewBottomTemplateDetailBarBinding((RelativeLayout) rootView, line, looperToTvRl,
          templateDelete, templateEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
