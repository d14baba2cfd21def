/*
 * Binds the menu item layout, a description text, an icon and a RelativeLayout child, under a
 * RelativeLayout root. inflate builds the tree and calls bind. bind resolves the three ids in
 * order and either returns the holder or throws on the first id it cannot find.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ViewMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDes;

  @NonNull
  public final ImageView itemIcon;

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
    // Inflates with no container; the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater so that only addView below does it. The parent
    // otherwise only supplies layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run item_des, item_icon, then menu_item_rl. If item_icon is absent, the loop breaks
    // with id on item_icon and menu_item_rl is never searched.
    missingId: {
      id = R.id.item_des;
      TextView itemDes = (TextView) rootView.findViewById(id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = (ImageView) rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.menu_item_rl;
      // findViewById also checks the root view itself, so menu_item_rl can match the root or any
      // descendant, as long as it is a RelativeLayout.
      RelativeLayout menuItemRl = (RelativeLayout) rootView.findViewById(id);
      if (menuItemRl == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless bind was given a RelativeLayout.
      return new ViewMenuItemBinding((RelativeLayout) rootView, itemDes, itemIcon, menuItemRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
