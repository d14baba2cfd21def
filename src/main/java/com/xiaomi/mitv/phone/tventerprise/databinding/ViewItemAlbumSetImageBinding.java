/*
 * Binds the view_item_album_set_image layout to typed fields. Its root is a SquareRelativeLayout
 * from the picture library, and it holds a count TextView, an image, a shade image over it and a
 * video time TextView. inflate builds the item and calls bind. bind checks the four children in
 * order and returns a binding only when all exist. Otherwise it throws a NullPointerException
 * naming the first absent ID.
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

public final class ViewItemAlbumSetImageBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final TextView albumCountTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewShade;

  @NonNull
  public final TextView videoTime;

  private ViewItemAlbumSetImageBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull TextView albumCountTv, @NonNull ImageView imageView,
      @NonNull ImageView imageViewShade, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.albumCountTv = albumCountTv;
    this.imageView = imageView;
    this.imageViewShade = imageViewShade;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAlbumSetImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the item unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAlbumSetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so bind receives the SquareRelativeLayout itself.
    // addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_album_set_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAlbumSetImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Search order is album_count_tv, image_view, image_view_shade, video_time. For example, if
    // image_view is absent, neither later child is searched, and the message names image_view.
    missingId: {
      id = R.id.album_count_tv;
      TextView albumCountTv = ViewBindings.findChildViewById(rootView, id);
      if (albumCountTv == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_shade;
      ImageView imageViewShade = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShade == null) {
        break missingId;
      }

      // video_time is an ID name also used by other item layouts. The lookup runs under this
      // rootView, so it only finds the view inside this item.
      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // The root must be a SquareRelativeLayout, or this cast throws ClassCastException.
      return new ViewItemAlbumSetImageBinding((SquareRelativeLayout) rootView, albumCountTv,
          imageView, imageViewShade, videoTime);
    }
    // id still holds the failed lookup's ID. Its resource name, for example ending in
    // id/image_view_shade, makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
