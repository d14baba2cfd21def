/*
 * Binds the video_background_base_view layout, a RelativeLayout root with three ImageViews, a
 * ConstraintLayout container and an EmVideoPlayer, to typed fields. The inflate overloads create
 * the view tree and pass it to bind. bind resolves all five children in a fixed order and either
 * returns a complete binding or throws naming the first absent ID. It keeps no other state.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.view.EmVideoPlayer;

public final class VideoBackgroundBaseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImage;

  /**
   * A ConstraintLayout container rather than a single widget, so callers treat it as a group of
   * views.
   */
  @NonNull
  public final ConstraintLayout addVideo;

  @NonNull
  public final ImageView resetImage;

  @NonNull
  public final ImageView resetVideo;

  @NonNull
  public final EmVideoPlayer videoView;

  private VideoBackgroundBaseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addImage, @NonNull ConstraintLayout addVideo,
      @NonNull ImageView resetImage, @NonNull ImageView resetVideo,
      @NonNull EmVideoPlayer videoView) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addVideo = addVideo;
    this.resetImage = resetImage;
    this.resetVideo = resetVideo;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBackgroundBaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBackgroundBaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. This keeps root pointing at the layout's root,
    // which bind needs for its cast, while addView does the attaching when asked.
    View root = inflater.inflate(R.layout.video_background_base_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBackgroundBaseViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. For example, if add_image and add_video
    // are found but reset_image is not, the break leaves id equal to R.id.reset_image. The message
    // then names reset_image even if reset_video is also absent, because later lookups never run.
    missingId: {
      id = R.id.add_image;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.add_video;
      ConstraintLayout addVideo = ViewBindings.findChildViewById(rootView, id);
      if (addVideo == null) {
        break missingId;
      }

      id = R.id.reset_image;
      ImageView resetImage = ViewBindings.findChildViewById(rootView, id);
      if (resetImage == null) {
        break missingId;
      }

      id = R.id.reset_video;
      ImageView resetVideo = ViewBindings.findChildViewById(rootView, id);
      if (resetVideo == null) {
        break missingId;
      }

      id = R.id.video_view;
      EmVideoPlayer videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. The five children are passed
      // in the same order as the constructor's parameters.
      return new VideoBackgroundBaseViewBinding((RelativeLayout) rootView, addImage, addVideo,
          resetImage, resetVideo, videoView);
    }
    // The resource name turns the bare int into readable text, for example ending in
    // id/video_view, for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
