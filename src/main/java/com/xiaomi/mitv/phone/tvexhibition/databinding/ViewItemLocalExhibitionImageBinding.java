/*
 * Binds the six child views of the local-exhibition image item layout, four images and two texts,
 * to typed fields under a RelativeLayout root. Both inflate overloads build the tree and hand it
 * to bind, which resolves every child by id in a fixed order. It either returns a complete holder
 * or throws on the first id that is absent.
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

public final class ViewItemLocalExhibitionImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigImg;

  @NonNull
  public final ImageView onlineIv;

  @NonNull
  public final ImageView tagImgSelect;

  @NonNull
  public final ImageView tagImgUnselect;

  @NonNull
  public final TextView tagTvSelect;

  @NonNull
  public final TextView videoTime;

  private ViewItemLocalExhibitionImageBinding(@NonNull RelativeLayout rootView,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLocalExhibitionImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the root has no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLocalExhibitionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes layout parameters. addView
    // below does the attaching, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_local_exhibition_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLocalExhibitionImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run big_img, online_iv, tag_img_select, tag_img_unselect, tag_tv_select, then
    // video_time. The first null breaks out with id still set to that entry, so later ids are
    // never searched.
    missingId: {
      id = R.id.big_img;
      ImageView bigImg = (ImageView) rootView.findViewById(id);
      if (bigImg == null) {
        break missingId;
      }

      id = R.id.online_iv;
      ImageView onlineIv = (ImageView) rootView.findViewById(id);
      if (onlineIv == null) {
        break missingId;
      }

      id = R.id.tag_img_select;
      ImageView tagImgSelect = (ImageView) rootView.findViewById(id);
      if (tagImgSelect == null) {
        break missingId;
      }

      id = R.id.tag_img_unselect;
      ImageView tagImgUnselect = (ImageView) rootView.findViewById(id);
      if (tagImgUnselect == null) {
        break missingId;
      }

      id = R.id.tag_tv_select;
      TextView tagTvSelect = (TextView) rootView.findViewById(id);
      if (tagTvSelect == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = (TextView) rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout, even when all six children were found.
      return new ViewItemLocalExhibitionImageBinding((RelativeLayout) rootView, bigImg, onlineIv,
          tagImgSelect, tagImgUnselect, tagTvSelect, videoTime);
    }
    // Reached only by a break. id names the first child that was missing, converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
