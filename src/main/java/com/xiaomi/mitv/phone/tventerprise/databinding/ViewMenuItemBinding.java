/*
 * Gives typed access to a menu-row layout: a RelativeLayout root holding a description TextView,
 * an icon ImageView and an inner RelativeLayout. inflate creates the view tree and hands it to
 * bind. bind looks up each child in a fixed order and fails on the first missing one instead of
 * returning a partial binding.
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

public final class ViewMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDes;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Looked up by its own id under the root; getRoot returns rootView, not this view.
   */
  @NonNull
  public final RelativeLayout menuItemRl;

  private ViewMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemDes,
      @NonNull ImageView itemIcon, @NonNull RelativeLayout menuItemRl) {
    this.rootView = rootView;
    this.itemDes = itemDes;
    this.itemIcon = itemIcon;
    this.menuItemRl = menuItemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view joins it solely through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_des;
      TextView itemDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.menu_item_rl;
      RelativeLayout menuItemRl = ViewBindings.findChildViewById(rootView, id);
      if (menuItemRl == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new ViewMenuItemBinding((RelativeLayout) rootView, itemDes, itemIcon, menuItemRl);
    }
    // id still holds the lookup that failed, e.g. item_icon if only the icon is absent, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
