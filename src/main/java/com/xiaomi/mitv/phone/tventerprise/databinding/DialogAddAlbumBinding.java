/*
 * Binds the add-album dialog layout: inflate builds the tree and passes it to bind, which finds
 * the three option rows and the close icon and packages them with the LinearLayout root. Each
 * holder belongs to one inflated tree, and its fields never change after construction.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class DialogAddAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addAlbum;

  @NonNull
  public final LinearLayout addSplitAlbum;

  @NonNull
  public final LinearLayout addVideoBackground;

  @NonNull
  public final ImageView close;

  /**
   * Private, so a holder exists only after bind has confirmed that all four children are present.
   */
  private DialogAddAlbumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addAlbum,
      @NonNull LinearLayout addSplitAlbum, @NonNull LinearLayout addVideoBackground,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.addAlbum = addAlbum;
    this.addSplitAlbum = addSplitAlbum;
    this.addVideoBackground = addVideoBackground;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; the root stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_album, parent, false);
    if (attachToParent) {
      // Only runs when attaching; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAlbumBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, so if add_split_album and close are
      // both missing, the exception names add_split_album.
      id = R.id.add_album;
      LinearLayout addAlbum = ViewBindings.findChildViewById(rootView, id);
      if (addAlbum == null) {
        break missingId;
      }

      id = R.id.add_split_album;
      LinearLayout addSplitAlbum = ViewBindings.findChildViewById(rootView, id);
      if (addSplitAlbum == null) {
        break missingId;
      }

      id = R.id.add_video_background;
      LinearLayout addVideoBackground = ViewBindings.findChildViewById(rootView, id);
      if (addVideoBackground == null) {
        break missingId;
      }

      id = R.id.close;
      // The target type comes from the assignment, so a close view of a class other than ImageView
      // throws ClassCastException rather than being skipped.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // All four children are non-null here, matching the @NonNull fields; the root must be a
      // LinearLayout for the cast.
      return new DialogAddAlbumBinding((LinearLayout) rootView, addAlbum, addSplitAlbum,
          addVideoBackground, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
