/*
 * Exposes the view_album_manager_tab_view layout, a CardView root with two TextViews for image and
 * video tabs, through typed fields. inflate creates the views and calls bind. bind looks up
 * tabv_image then tabv_video and returns the binding only when both exist. The root type is
 * CardView, so getRoot returns that type.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class ViewAlbumManagerTabViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tabvImage;

  @NonNull
  public final TextView tabvVideo;

  private ViewAlbumManagerTabViewBinding(@NonNull CardView rootView, @NonNull TextView tabvImage,
      @NonNull TextView tabvVideo) {
    this.rootView = rootView;
    this.tabvImage = tabvImage;
    this.tabvVideo = tabvVideo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumManagerTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left unattached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumManagerTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below rather than by the inflater, so bind receives the
    // CardView itself.
    View root = inflater.inflate(R.layout.view_album_manager_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumManagerTabViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tabv_image is missing, the search for tabv_video never runs, and the exception names
    // tabv_image.
    missingId: {
      id = R.id.tabv_image;
      TextView tabvImage = ViewBindings.findChildViewById(rootView, id);
      if (tabvImage == null) {
        break missingId;
      }

      id = R.id.tabv_video;
      TextView tabvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tabvVideo == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a CardView, or it throws
      // ClassCastException.
      return new ViewAlbumManagerTabViewBinding((CardView) rootView, tabvImage, tabvVideo);
    }
    // id holds whichever lookup failed last. Its resource name is appended to the message, for
    // example ending in id/tabv_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
