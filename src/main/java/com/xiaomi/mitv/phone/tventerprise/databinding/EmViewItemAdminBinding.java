/*
 * Binds the em_view_item_admin layout, rooted at a RelativeLayout, to seven child views: an avatar
 * ImageView, id, name and two tag TextViews, a CheckBox and a LinearLayout container. inflate with
 * a parent builds the row with layout params for that parent. bind then resolves every child in a
 * fixed order before the private constructor stores them. The first missing child stops the lookup
 * and raises a NullPointerException naming its resource id, so a returned binding has all seven
 * fields set.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmViewItemAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adminAvImg;

  @NonNull
  public final TextView adminId;

  @NonNull
  public final CheckBox adminItemCheckbox;

  @NonNull
  public final LinearLayout adminMainContainer;

  @NonNull
  public final TextView adminName;

  /**
   * adminTag1 and adminTag2 come from the separate admin_tag1 and admin_tag2 ids, so each field
   * always points at its own view.
   */
  @NonNull
  public final TextView adminTag1;

  @NonNull
  public final TextView adminTag2;

  private EmViewItemAdminBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adminAvImg,
      @NonNull TextView adminId, @NonNull CheckBox adminItemCheckbox,
      @NonNull LinearLayout adminMainContainer, @NonNull TextView adminName,
      @NonNull TextView adminTag1, @NonNull TextView adminTag2) {
    this.rootView = rootView;
    this.adminAvImg = adminAvImg;
    this.adminId = adminId;
    this.adminItemCheckbox = adminItemCheckbox;
    this.adminMainContainer = adminMainContainer;
    this.adminName = adminName;
    this.adminTag1 = adminTag1;
    this.adminTag2 = adminTag2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmViewItemAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmViewItemAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the row is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.em_view_item_admin, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmViewItemAdminBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // The seven lookups run in a fixed order. For example, if admin_av_img, admin_id and
    // admin_item_checkbox are found but admin_main_container is missing, id is
    // R.id.admin_main_container when the break fires, and the remaining ids are never checked.
    missingId: {
      id = R.id.admin_av_img;
      ImageView adminAvImg = ViewBindings.findChildViewById(rootView, id);
      if (adminAvImg == null) {
        break missingId;
      }

      id = R.id.admin_id;
      TextView adminId = ViewBindings.findChildViewById(rootView, id);
      if (adminId == null) {
        break missingId;
      }

      id = R.id.admin_item_checkbox;
      // A view under admin_item_checkbox that is not a CheckBox throws ClassCastException at this
      // assignment rather than the missing-view error.
      CheckBox adminItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (adminItemCheckbox == null) {
        break missingId;
      }

      id = R.id.admin_main_container;
      LinearLayout adminMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminMainContainer == null) {
        break missingId;
      }

      id = R.id.admin_name;
      TextView adminName = ViewBindings.findChildViewById(rootView, id);
      if (adminName == null) {
        break missingId;
      }

      id = R.id.admin_tag1;
      TextView adminTag1 = ViewBindings.findChildViewById(rootView, id);
      if (adminTag1 == null) {
        break missingId;
      }

      id = R.id.admin_tag2;
      TextView adminTag2 = ViewBindings.findChildViewById(rootView, id);
      if (adminTag2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new EmViewItemAdminBinding((RelativeLayout) rootView, adminAvImg, adminId,
          adminItemCheckbox, adminMainContainer, adminName, adminTag1, adminTag2);
    }
    // Only the first missing id is named, even if later children are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
