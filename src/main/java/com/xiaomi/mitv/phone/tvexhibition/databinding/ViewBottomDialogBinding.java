/*
 * Binds a bottom dialog layout whose RelativeLayout root holds two RelativeLayout rows, a close
 * button, two icons and a LinearLayout menu, and exposes each as a typed field. inflate inflates
 * the layout and passes the root to bind. bind checks the six children in a fixed order and stops
 * at the first one absent. The holder is created only when all six are found, so every public
 * field is non-null once an instance exists.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ViewBottomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout createFromTemplateRl;

  @NonNull
  public final ImageView dialogCloseBtn;

  @NonNull
  public final ImageView iconTemplate;

  @NonNull
  public final LinearLayout menuLl;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final RelativeLayout uploadFromPhoneRl;

  private ViewBottomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout createFromTemplateRl, @NonNull ImageView dialogCloseBtn,
      @NonNull ImageView iconTemplate, @NonNull LinearLayout menuLl, @NonNull ImageView phoneIcon,
      @NonNull RelativeLayout uploadFromPhoneRl) {
    this.rootView = rootView;
    this.createFromTemplateRl = createFromTemplateRl;
    this.dialogCloseBtn = dialogCloseBtn;
    this.iconTemplate = iconTemplate;
    this.menuLl = menuLl;
    this.phoneIcon = phoneIcon;
    this.uploadFromPhoneRl = uploadFromPhoneRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the layout's root. Adding the root afterwards keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.view_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // The checks run in declaration order, so with both dialog_close_btn and phone_icon absent,
    // only dialog_close_btn is reported.
    missingId: {
      id = R.id.create_from_template_rl;
      RelativeLayout createFromTemplateRl = rootView.findViewById(id);
      if (createFromTemplateRl == null) {
        break missingId;
      }

      id = R.id.dialog_close_btn;
      ImageView dialogCloseBtn = rootView.findViewById(id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.icon_template;
      ImageView iconTemplate = rootView.findViewById(id);
      if (iconTemplate == null) {
        break missingId;
      }

      id = R.id.menu_ll;
      LinearLayout menuLl = rootView.findViewById(id);
      if (menuLl == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.upload_from_phone_rl;
      RelativeLayout uploadFromPhoneRl = rootView.findViewById(id);
      if (uploadFromPhoneRl == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here, but only after all six lookups have succeeded.
      return new ViewBottomDialogBinding((RelativeLayout) rootView, createFromTemplateRl,
          dialogCloseBtn, iconTemplate, menuLl, phoneIcon, uploadFromPhoneRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
