/*
 * Binds the em_view_item_region layout: a RelativeLayout root with three ImageViews
 * (ivRegionCheck, ivRegionDelete and ivRegionEdit) and one TextView for the title. The inflate
 * methods and bind work as in EmViewItemDeviceBinding. The layout is inflated, attached only on
 * request, then handed to bind, which builds an instance only after all four children are found.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmViewItemRegionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRegionCheck;

  @NonNull
  public final ImageView ivRegionDelete;

  @NonNull
  public final ImageView ivRegionEdit;

  @NonNull
  public final TextView tvRegionTitle;

  private EmViewItemRegionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRegionCheck, @NonNull ImageView ivRegionDelete,
      @NonNull ImageView ivRegionEdit, @NonNull TextView tvRegionTitle) {
    this.rootView = rootView;
    this.ivRegionCheck = ivRegionCheck;
    this.ivRegionDelete = ivRegionDelete;
    this.ivRegionEdit = ivRegionEdit;
    this.tvRegionTitle = tvRegionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmViewItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmViewItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_view_item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmViewItemRegionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still in "id" and report it.
    int id;
    missingId: {
      id = R.id.iv_region_check;
      ImageView ivRegionCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionCheck == null) {
        break missingId;
      }

      id = R.id.iv_region_delete;
      ImageView ivRegionDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionDelete == null) {
        break missingId;
      }

      id = R.id.iv_region_edit;
      ImageView ivRegionEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionEdit == null) {
        break missingId;
      }

      id = R.id.tv_region_title;
      TextView tvRegionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTitle == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout. Any other root class
      // throws ClassCastException here, after all four lookups have already succeeded.
      return new EmViewItemRegionBinding((RelativeLayout) rootView, ivRegionCheck, ivRegionDelete,
          ivRegionEdit, tvRegionTitle);
    }
    // Reached only through a break, never after the return. getResourceName turns the stored id
    // into its full resource name, so the exception message shows a readable name, such as the one
    // for iv_region_edit, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
