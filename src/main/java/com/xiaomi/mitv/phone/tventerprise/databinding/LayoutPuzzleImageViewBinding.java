/*
 * Binds the layout_puzzle_image_view layout: a FrameLayout root holding two ImageViews,
 * puzzle_image and puzzle_image_edit. Callers either inflate a fresh tree or bind one already
 * inflated; in both cases bind resolves the two images in order and refuses to build a binding if
 * either is absent, reporting the first missing ID.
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

public final class LayoutPuzzleImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView puzzleImage;

  @NonNull
  public final ImageView puzzleImageEdit;

  private LayoutPuzzleImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView puzzleImage, @NonNull ImageView puzzleImageEdit) {
    this.rootView = rootView;
    this.puzzleImage = puzzleImage;
    this.puzzleImageEdit = puzzleImageEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPuzzleImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPuzzleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the FrameLayout itself, not parent.
    View root = inflater.inflate(R.layout.layout_puzzle_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPuzzleImageViewBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    missingId: {
      // puzzle_image is checked first, so a layout with neither image names puzzle_image in the
      // exception.
      id = R.id.puzzle_image;
      ImageView puzzleImage = ViewBindings.findChildViewById(rootView, id);
      if (puzzleImage == null) {
        break missingId;
      }

      // Reached only after puzzle_image was found; a break here reports puzzle_image_edit.
      id = R.id.puzzle_image_edit;
      ImageView puzzleImageEdit = ViewBindings.findChildViewById(rootView, id);
      if (puzzleImageEdit == null) {
        break missingId;
      }

      // The FrameLayout cast runs only when both images exist; another root type then throws
      // ClassCastException.
      return new LayoutPuzzleImageViewBinding((FrameLayout) rootView, puzzleImage,
          puzzleImageEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
