/*
 * Gives typed access to the upload_status_pop layout: a ConstraintLayout root holding a
 * FrameLayout close button, a status TextView and a RecyclerView list. Callers either inflate the
 * layout, which then calls bind, or bind an existing view. bind checks every required child before
 * it builds the object, so no field is ever null.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class UploadStatusPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeIv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final RecyclerView uploadList;

  private UploadStatusPopBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout closeIv,
      @NonNull TextView statusTv, @NonNull RecyclerView uploadList) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.statusTv = statusTv;
    this.uploadList = uploadList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadStatusPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadStatusPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. The root is added by hand below so that
    // bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.upload_status_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadStatusPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order close_iv, status_tv, upload_list. The first one that is missing stops
    // the rest, and it is the one the exception reports.
    missingId: {
      id = R.id.close_iv;
      FrameLayout closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.upload_list;
      RecyclerView uploadList = ViewBindings.findChildViewById(rootView, id);
      if (uploadList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A different root type fails
      // here with ClassCastException, not with the exception below.
      return new UploadStatusPopBinding((ConstraintLayout) rootView, closeIv, statusTv, uploadList);
    }
    // id still holds the ID of the failed lookup. Its resource name makes the message concrete,
    // for example one ending in id/status_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
