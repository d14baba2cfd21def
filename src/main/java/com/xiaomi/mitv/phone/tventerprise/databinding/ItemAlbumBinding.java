/*
 * Binds the item_album layout, whose root is a SquareRelativeLayout holding four ImageViews and
 * two TextViews. inflate creates the root and passes it to bind, which finds the six children by
 * id in the written order and throws on the first one missing; only then does the private
 * constructor store them. getRoot returns the root with its own SquareRelativeLayout type rather
 * than a plain View.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.xiaomi.mitv.phone.tventerprise.R;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivUnselect;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final TextView tvVideoTime;

  private ItemAlbumBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivOnline, @NonNull ImageView ivSelect, @NonNull ImageView ivUnselect,
      @NonNull TextView tvSelectNum, @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivOnline = ivOnline;
    this.ivSelect = ivSelect;
    this.ivUnselect = ivUnselect;
    this.tvSelectNum = tvSelectNum;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params for the root even though the root is not
    // attached here. Without attachToParent, the caller must attach the returned root itself.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still in "id" and report it.
    int id;
    // The six lookups stop at the first gap. If iv_image and iv_online resolve but iv_select does
    // not, id stays R.id.iv_select, the ids for iv_unselect, tv_select_num and tv_video_time are
    // never searched, and the error names iv_select.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_unselect;
      ImageView ivUnselect = ViewBindings.findChildViewById(rootView, id);
      if (ivUnselect == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      return new ItemAlbumBinding((SquareRelativeLayout) rootView, ivImage, ivOnline, ivSelect,
          ivUnselect, tvSelectNum, tvVideoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
