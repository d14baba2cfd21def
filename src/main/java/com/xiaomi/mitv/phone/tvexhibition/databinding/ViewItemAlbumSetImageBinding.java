/*
 * Binds the three child views of the album-set image item layout to typed fields, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and then pass it
 * to bind. bind finds each required child by id and returns an immutable holder whose root is a
 * RelativeLayout. If any child is missing, bind throws instead of returning a partial holder.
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

public final class ViewItemAlbumSetImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumCountTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewShade;

  private ViewItemAlbumSetImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumCountTv, @NonNull ImageView imageView,
      @NonNull ImageView imageViewShade) {
    this.rootView = rootView;
    this.albumCountTv = albumCountTv;
    this.imageView = imageView;
    this.imageViewShade = imageViewShade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAlbumSetImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAlbumSetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, so the parent only supplies layout
    // parameters. Attaching happens just below, only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_item_album_set_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAlbumSetImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing the result, so on a break id still holds the
    // missing one. For example, if album_count_tv is found but image_view is not, the message
    // names image_view and image_view_shade is never looked up.
    missingId: {
      id = R.id.album_count_tv;
      TextView albumCountTv = (TextView) rootView.findViewById(id);
      if (albumCountTv == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_shade;
      ImageView imageViewShade = (ImageView) rootView.findViewById(id);
      if (imageViewShade == null) {
        break missingId;
      }

      return new ViewItemAlbumSetImageBinding((RelativeLayout) rootView, albumCountTv, imageView,
          imageViewShade);
    }
    // getResourceName turns the int id into its package:type/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
