/*
 * Binds the layout_puzzle_video_view layout: a FrameLayout root holding an EmptyVideoPlayer from
 * the split package and a puzzle_video_edit ImageView. bind looks up the player, then the image,
 * and either returns a binding with both set or throws a NullPointerException naming the first
 * missing ID.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.split.EmptyVideoPlayer;

public final class LayoutPuzzleVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyVideoPlayer puzzleVideo;

  @NonNull
  public final ImageView puzzleVideoEdit;

  private LayoutPuzzleVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyVideoPlayer puzzleVideo, @NonNull ImageView puzzleVideoEdit) {
    this.rootView = rootView;
    this.puzzleVideo = puzzleVideo;
    this.puzzleVideoEdit = puzzleVideoEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPuzzleVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPuzzleVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach, keeping root the FrameLayout
    // that bind expects.
    View root = inflater.inflate(R.layout.layout_puzzle_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPuzzleVideoViewBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = R.id.puzzle_video;
      // findChildViewById returns the view typed as the variable, so a view with this ID that is
      // not an EmptyVideoPlayer fails with ClassCastException rather than the missing-ID error.
      EmptyVideoPlayer puzzleVideo = ViewBindings.findChildViewById(rootView, id);
      if (puzzleVideo == null) {
        break missingId;
      }

      // Reached only after the player was found, so a break here names puzzle_video_edit.
      id = R.id.puzzle_video_edit;
      ImageView puzzleVideoEdit = ViewBindings.findChildViewById(rootView, id);
      if (puzzleVideoEdit == null) {
        break missingId;
      }

      return new LayoutPuzzleVideoViewBinding((FrameLayout) rootView, puzzleVideo, puzzleVideoEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
