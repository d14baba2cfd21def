/*
 * Binds the item_menu_popup layout: a ConstraintLayout root with a name TextView and a select
 * ImageView. bind resolves the children in a fixed order, name then select, and stops at the first
 * one absent, so only one missing ID is reported even when both are gone.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class ItemMenuPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * Holds the same object as rootView; it is taken from the root itself, not found by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView select;

  private ItemMenuPopupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull ConstraintLayout root, @NonNull ImageView select) {
    this.rootView = rootView;
    this.name = name;
    this.root = root;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuPopupBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a failed cast throws ClassCastException instead of
      // the missing-ID error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Reusing id means that after this line a failure reports select; if name had been missing,
      // the break above already left with name's ID.
      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new ItemMenuPopupBinding((ConstraintLayout) rootView, name, root, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
