/*
 * Wraps the upload-status popup layout so callers get its close-button frame, status text and
 * upload list as typed fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child and stops at the first missing
 * one, naming it. Otherwise it builds a holder whose fields are all final and non-null. getRoot
 * returns the ConstraintLayout root for use as the popup's content.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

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

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class UploadStatusPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeIv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final RecyclerView uploadList;

  private UploadStatusPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout closeIv, @NonNull TextView statusTv,
      @NonNull RecyclerView uploadList) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadStatusPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent without
    // being added to it. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.upload_status_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadStatusPopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.close_iv;
      FrameLayout closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.upload_list;
      RecyclerView uploadList = rootView.findViewById(id);
      if (uploadList == null) {
        break missingId;
      }

      return new UploadStatusPopBinding((ConstraintLayout) rootView, closeIv, statusTv, uploadList);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // only status_tv is absent, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
