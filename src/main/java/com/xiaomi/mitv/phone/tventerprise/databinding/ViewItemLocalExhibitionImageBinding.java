/*
 * Exposes the view_item_local_exhibition_image layout through typed fields. Its root is a
 * SquareRelativeLayout from the picture library, with four ImageViews and two TextViews. inflate
 * creates the item and calls bind. bind resolves all six children in a fixed order and returns a
 * binding only when every one is present. The first absent child aborts binding with a
 * NullPointerException carrying its resource name.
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

public final class ViewItemLocalExhibitionImageBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView bigImg;

  @NonNull
  public final ImageView onlineIv;

  /**
   * tagImgSelect and tagImgUnselect are separate ImageViews. This binding only holds them and does
   * not switch between them.
   */
  @NonNull
  public final ImageView tagImgSelect;

  @NonNull
  public final ImageView tagImgUnselect;

  @NonNull
  public final TextView tagTvSelect;

  @NonNull
  public final TextView videoTime;

  private ViewItemLocalExhibitionImageBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView bigImg, @NonNull ImageView onlineIv, @NonNull ImageView tagImgSelect,
      @NonNull ImageView tagImgUnselect, @NonNull TextView tagTvSelect,
      @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.bigImg = bigImg;
    this.onlineIv = onlineIv;
    this.tagImgSelect = tagImgSelect;
    this.tagImgUnselect = tagImgUnselect;
    this.tagTvSelect = tagTvSelect;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLocalExhibitionImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the item gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLocalExhibitionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind casts the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.view_item_local_exhibition_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLocalExhibitionImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is big_img, online_iv, tag_img_select, tag_img_unselect, tag_tv_select, video_time.
    // Each step sets id before searching, so the break leaves the failed ID behind. For example,
    // if tag_img_unselect is missing, the last two are never searched, and the message names
    // tag_img_unselect.
    missingId: {
      id = R.id.big_img;
      ImageView bigImg = ViewBindings.findChildViewById(rootView, id);
      if (bigImg == null) {
        break missingId;
      }

      id = R.id.online_iv;
      ImageView onlineIv = ViewBindings.findChildViewById(rootView, id);
      if (onlineIv == null) {
        break missingId;
      }

      id = R.id.tag_img_select;
      ImageView tagImgSelect = ViewBindings.findChildViewById(rootView, id);
      if (tagImgSelect == null) {
        break missingId;
      }

      id = R.id.tag_img_unselect;
      ImageView tagImgUnselect = ViewBindings.findChildViewById(rootView, id);
      if (tagImgUnselect == null) {
        break missingId;
      }

      id = R.id.tag_tv_select;
      TextView tagTvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tagTvSelect == null) {
        break missingId;
      }

      // Other item layouts also use the video_time ID name. This search is limited to this
      // rootView, so only this item's view is found.
      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // Casting requires a SquareRelativeLayout root. The six children are passed in constructor
      // order.
      return new ViewItemLocalExhibitionImageBinding((SquareRelativeLayout) rootView, bigImg,
          onlineIv, tagImgSelect, tagImgUnselect, tagTvSelect, videoTime);
    }
    // getResourceName gives text such as one ending in id/online_iv, so the thrown message
    // identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
