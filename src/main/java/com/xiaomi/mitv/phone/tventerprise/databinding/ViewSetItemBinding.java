/*
 * Gives typed access to a settings-row layout whose LinearLayout root holds a title TextView, a
 * description TextView and an ImageView. inflate builds the tree and passes the root to bind. bind
 * resolves the three children in order and returns a binding only when all exist; otherwise it
 * throws, naming the first missing id.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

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
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so the parent only shapes
    // layout params here; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.set_item_des;
      TextView setItemDes = ViewBindings.findChildViewById(rootView, id);
      if (setItemDes == null) {
        break missingId;
      }

      id = R.id.set_item_iv;
      ImageView setItemIv = ViewBindings.findChildViewById(rootView, id);
      if (setItemIv == null) {
        break missingId;
      }

      id = R.id.set_item_title;
      TextView setItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (setItemTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException.
      return new ViewSetItemBinding((LinearLayout) rootView, setItemDes, setItemIv, setItemTitle);
    }
    // After a break, id names the failed lookup: if set_item_iv is absent, set_item_title is never
    // searched and the message reports set_item_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
