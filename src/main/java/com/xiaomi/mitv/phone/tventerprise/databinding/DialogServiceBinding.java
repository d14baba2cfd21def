/*
 * Binds the service dialog layout to a holder of its LinearLayout root, a title text and a content
 * text. inflate creates the tree and calls bind, which finds both texts or throws, so every
 * returned holder has both references set.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class DialogServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentDescTv;

  @NonNull
  public final TextView titleTv;

  private DialogServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView contentDescTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentDescTv = contentDescTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent's layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_service, parent, false);
    if (attachToParent) {
      // Attaching is done here; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // These are the same ids the privacy dialog binding uses; the lookup runs only inside this
      // root, so the matching ids never mix the two layouts.
      id = R.id.content_desc_Tv;
      TextView contentDescTv = ViewBindings.findChildViewById(rootView, id);
      if (contentDescTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogServiceBinding((LinearLayout) rootView, contentDescTv, titleTv);
    }
    // Only a break reaches here, so id names the first absent view, content_desc_Tv before
    // title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
