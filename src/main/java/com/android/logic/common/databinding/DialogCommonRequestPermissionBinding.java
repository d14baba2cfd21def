/*
 * Gives typed access to the dialog_common_request_permission layout, a LinearLayout root with four
 * TextViews. Inflation and binding are chained, with inflate passing its result to bind. bind
 * builds the holder only after each of the four children is found under the root.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.logic.common.R;

public final class DialogCommonRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentDescTv;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogSure;

  @NonNull
  public final TextView titleTv;

  private DialogCommonRequestPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentDescTv, @NonNull TextView dialogCancel, @NonNull TextView dialogSure,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentDescTv = contentDescTv;
    this.dialogCancel = dialogCancel;
    this.dialogSure = dialogSure;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is supplied, then adds the root manually if requested.
    // Requesting attachment with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.dialog_common_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRequestPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID an error names. The block breaks at the first null and
    // leaves id pointing at that child, for example title_tv when it is the only one absent, after
    // the other three have already been found.
    missingId: {
      id = R.id.content_desc_Tv;
      TextView contentDescTv = ViewBindings.findChildViewById(rootView, id);
      if (contentDescTv == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_sure;
      TextView dialogSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogSure == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, because it is cast directly and not found by ID.
      return new DialogCommonRequestPermissionBinding((LinearLayout) rootView, contentDescTv,
          dialogCancel, dialogSure, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
