/*
 * Binds the privacy dialog layout to a holder of its LinearLayout root, a title text and a content
 * text. inflate creates the tree and calls bind, which looks up both texts and throws if either is
 * absent, so a returned holder always has both.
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

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentDescTv;

  @NonNull
  public final TextView titleTv;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView contentDescTv,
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
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      // The view is added here, not by the inflater; parent must be non-null when attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // The id name mixes cases and must match the layout exactly; the service dialog's binding
      // looks up the same two ids, but each binding searches only its own tree.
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

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new DialogPrivacyBinding((LinearLayout) rootView, contentDescTv, titleTv);
    }
    // id still holds the lookup that broke out, for example content_desc_Tv when the content text
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
