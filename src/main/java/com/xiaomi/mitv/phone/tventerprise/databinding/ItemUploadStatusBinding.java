/*
 * Binds the item_upload_status layout: a ConstraintLayout root with filename, filesize and
 * status_tv text views and an image view. bind checks the four children in a fixed order and
 * aborts on the first absent one, so callers receive either a binding whose four public fields are
 * all set or a NullPointerException naming that ID. The fields are final and assigned once in the
 * private constructor.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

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
    View root = inflater.inflate(R.layout.item_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadStatusBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    // Order matters for the report: if filesize and image were both missing, the break after the
    // filesize lookup fires first and the message names filesize.
    missingId: {
      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.filesize;
      TextView filesize = ViewBindings.findChildViewById(rootView, id);
      if (filesize == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // status_tv is the last required child; passing this check is the only path to the
      // constructor call below.
      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new ItemUploadStatusBinding((ConstraintLayout) rootView, filename, filesize, image,
          statusTv);
    }
    // Reached only through a break, so id holds the failed lookup's ID and getResourceName turns
    // it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
