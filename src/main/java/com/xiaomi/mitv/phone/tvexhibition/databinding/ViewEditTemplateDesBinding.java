/*
 * Binds the edit-template description layout, exposing an edit icon and the RelativeLayout root as
 * typed fields. inflate creates the tree and calls bind. bind needs only one child lookup, since
 * the second field is the root itself. The holder therefore gives two names for the root: getRoot
 * and newCreateRl1.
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

public final class ViewEditTemplateDesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final RelativeLayout newCreateRl1;

  private ViewEditTemplateDesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editIcon, @NonNull RelativeLayout newCreateRl1) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.newCreateRl1 = newCreateRl1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTemplateDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditTemplateDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_edit_template_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditTemplateDesBinding bind(@NonNull View rootView) {
    // With only one required child, the failure is thrown right at the lookup instead of leaving a
    // labeled block.
    ImageView editIcon = rootView.findViewById(R.id.edit_icon);
    if (editIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.edit_icon)));
    }

    // This aliases the root, so it needs no lookup and can never be reported missing. It is the
    // same object that getRoot returns.
    RelativeLayout newCreateRl1 = (RelativeLayout) rootView;

    return new ViewEditTemplateDesBinding((RelativeLayout) rootView, editIcon, newCreateRl1);
  }
}
