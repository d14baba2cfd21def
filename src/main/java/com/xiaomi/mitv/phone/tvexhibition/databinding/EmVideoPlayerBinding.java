/*
 * Binds the em_video_player layout for a video player view: a RelativeLayout root with nine
 * required children. These are two progress views, two time text views, two images, a bottom
 * LinearLayout, a surface container and a thumb container. inflate builds the tree and hands its
 * root to bind. bind finds each child by id in field order and throws a NullPointerException
 * naming the first one missing. When all are found, the private constructor stores them in final
 * public fields for the player code to read.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class EmVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain ProgressBar, unlike the progress field, which is a SeekBar.
   */
  @NonNull
  public final ProgressBar bottomProgressbar;

  /**
   * One of two TextView fields, with total. Only argument position in the constructor keeps them
   * apart.
   */
  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ImageView loadingImage;

  /**
   * A SeekBar, so unlike bottomProgressbar it is a SeekBar rather than only a ProgressBar.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  /**
   * A RelativeLayout container, not an ImageView, although the start and loadingImage fields are
   * ImageViews.
   */
  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  private EmVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bottomProgressbar, @NonNull TextView current,
      @NonNull LinearLayout layoutBottom, @NonNull ImageView loadingImage,
      @NonNull SeekBar progress, @NonNull ImageView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.layoutBottom = layoutBottom;
    this.loadingImage = loadingImage;
    this.progress = progress;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only uses the parent for layout params. addView below
    // attaches the root and throws NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.em_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmVideoPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // Each lookup records its id first, so the break reports the first absent view. For example,
    // if surface_container is missing, six views have already been found, while thumb and total
    // are never searched.
    missingId: {
      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = (ProgressBar) rootView.findViewById(id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = (TextView) rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = (ImageView) rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.progress;
      // The cast throws ClassCastException if the progress id belongs to a view that is not a
      // SeekBar.
      SeekBar progress = (SeekBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = (ImageView) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = (RelativeLayout) rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      // This id must name a RelativeLayout in the layout, or the cast throws ClassCastException.
      RelativeLayout thumb = (RelativeLayout) rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // Same-type arguments appear in groups: current and total as TextViews, loadingImage and
      // start as ImageViews, and surfaceContainer and thumb as RelativeLayouts. A swap among them
      // compiles but binds the wrong views, so this order must follow the constructor's
      // parameters.
      return new EmVideoPlayerBinding((RelativeLayout) rootView, bottomProgressbar, current,
          layoutBottom, loadingImage, progress, start, surfaceContainer, thumb, total);
    }
    // id still holds the view whose lookup returned null, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
