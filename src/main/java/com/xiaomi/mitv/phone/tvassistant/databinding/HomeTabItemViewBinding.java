/*
 * Binds the home_tab_item_view layout, whose views are added straight into a caller-supplied
 * parent, so the binding's root is that parent rather than a view the layout creates. inflate adds
 * the icon and label to the parent and then binds the parent. bind finds both by id or throws,
 * naming the first one missing.
 */
package com.xiaomi.mitv.phone.tvassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tvassistant.R;

/**
 * A view binding class for the root View. Typically you should use
 * {@link #bind} to obtain an instance from an existing view hierarchy.
 * However this class can also be inflated just like any View by calling
 * {@link #inflate}.
 */
public final class HomeTabItemViewBinding implements ViewBinding {
  /**
   * Declared as plain View because the root is whichever parent the caller passed, not a fixed
   * layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTabIcon;

  @NonNull
  public final TextView tvTabLabel;

  private HomeTabItemViewBinding(@NonNull View rootView, @NonNull ImageView ivTabIcon,
      @NonNull TextView tvTabLabel) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.tvTabLabel = tvTabLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings, a parent is mandatory here: the layout's views need a place to
    // go, and the parent becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to parent, and bind then searches parent, so calling this
    // twice on one parent adds the views twice.
    inflater.inflate(R.layout.home_tab_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeTabItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_tab_icon;
      ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.tv_tab_label;
      TextView tvTabLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLabel == null) {
        break missingId;
      }

      return new HomeTabItemViewBinding(rootView, ivTabIcon, tvTabLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
