/*
 * Binds the settings item layout, an icon plus title and description texts, to typed fields under
 * a LinearLayout root. inflate builds the tree and calls bind. bind finds each child by id in
 * order and throws, naming the first missing id, instead of returning a partial holder.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ViewSetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setItemDes;

  @NonNull
  public final ImageView setItemIv;

  @NonNull
  public final TextView setItemTitle;

  private ViewSetItemBinding(@NonNull LinearLayout rootView, @NonNull TextView setItemDes,
      @NonNull ImageView setItemIv, @NonNull TextView setItemTitle) {
    this.rootView = rootView;
    this.setItemDes = setItemDes;
    this.setItemIv = setItemIv;
    this.setItemTitle = setItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root has no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and the parent only supplies layout parameters. addView below
    // attaches on request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is set_item_des, set_item_iv, set_item_title. Each id is stored before its test, so
    // the thrown message names the first absent one, and later ids are never searched.
    missingId: {
      id = R.id.set_item_des;
      TextView setItemDes = (TextView) rootView.findViewById(id);
      if (setItemDes == null) {
        break missingId;
      }

      id = R.id.set_item_iv;
      ImageView setItemIv = (ImageView) rootView.findViewById(id);
      if (setItemIv == null) {
        break missingId;
      }

      id = R.id.set_item_title;
      TextView setItemTitle = (TextView) rootView.findViewById(id);
      if (setItemTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, unlike most of these holders; any other root type
      // throws ClassCastException.
      return new ViewSetItemBinding((LinearLayout) rootView, setItemDes, setItemIv, setItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
