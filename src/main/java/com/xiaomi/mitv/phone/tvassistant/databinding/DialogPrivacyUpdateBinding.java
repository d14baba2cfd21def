/*
 * Wraps the privacy-update dialog layout, a LinearLayout with four required TextViews, in an
 * object whose public fields give direct access to those views. inflate expands
 * dialog_privacy_update and passes the root to bind. bind looks up each child id and builds the
 * object only when all four exist; otherwise it throws with the missing id's name.
 */
package com.xiaomi.mitv.phone.tvassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tvassistant.R;

public final class DialogPrivacyUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentDescTv;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final TextView readTv;

  @NonNull
  public final TextView titleTv;

  private DialogPrivacyUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentDescTv, @NonNull TextView privacyPolicyTv, @NonNull TextView readTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentDescTv = contentDescTv;
    this.privacyPolicyTv = privacyPolicyTv;
    this.readTv = readTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated LinearLayout, not the parent, is what bind
    // receives; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_privacy_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Ids are checked in the order content_desc_Tv, privacy_policy_Tv, read_Tv, title_tv, and only
    // the first one missing is reported.
    missingId: {
      id = R.id.content_desc_Tv;
      TextView contentDescTv = ViewBindings.findChildViewById(rootView, id);
      if (contentDescTv == null) {
        break missingId;
      }

      id = R.id.privacy_policy_Tv;
      TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.read_Tv;
      TextView readTv = ViewBindings.findChildViewById(rootView, id);
      if (readTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogPrivacyUpdateBinding((LinearLayout) rootView, contentDescTv, privacyPolicyTv,
          readTv, titleTv);
    }
    // getResourceName maps the id saved before the break to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
