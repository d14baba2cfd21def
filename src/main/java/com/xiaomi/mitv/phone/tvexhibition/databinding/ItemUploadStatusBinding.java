/*
 * Binds R.layout.item_upload_status, a ConstraintLayout row with three TextViews and one
 * ImageView. inflate creates the row, optionally adds it to a parent, and calls bind. bind finds
 * the four ids in order and throws, naming the first absent one; otherwise the private constructor
 * keeps the references. Binding once and keeping the instance lets later updates to the row skip
 * repeated findViewById searches.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ItemUploadStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView filesize;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView statusTv;

  /**
   * Called only from bind, with all four child views already confirmed non-null.
   */
  private ItemUploadStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView filename,
      @NonNull TextView filesize, @NonNull ImageView image, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.filename = filename;
    this.filesize = filesize;
    this.image = image;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false lets the inflater build layout
    // params that match it, while leaving the actual adding to whoever owns that container.
    View root = inflater.inflate(R.layout.item_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.filename;
      TextView filename = rootView.findViewById(id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.filesize;
      TextView filesize = rootView.findViewById(id);
      if (filesize == null) {
        break missingId;
      }

      // findViewById takes the first view carrying R.id.image under this root, so if that id
      // appears twice in the row, the one deeper in the search is never bound.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemUploadStatusBinding((ConstraintLayout) rootView, filename, filesize, image,
          statusTv);
    }
    // For example, if only status_tv is missing, id still holds R.id.status_tv here and the
    // message ends in :id/status_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
