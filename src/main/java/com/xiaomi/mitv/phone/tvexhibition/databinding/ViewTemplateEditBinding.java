/*
 * Wraps the root of the view_template_edit layout and holds typed references to its edit field,
 * text view, background image and icon. Callers either go through inflate, which always ends in
 * bind, or pass an already inflated tree straight to bind. bind looks up each child by ID in a
 * fixed order and throws on the first one that is absent, so no constructed instance holds a null
 * view.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ViewTemplateEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText descriptionEv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView descriptionTvBg;

  @NonNull
  public final ImageView icon;

  /**
   * Points to the same object as rootView, since bind casts the passed root for both fields.
   */
  @NonNull
  public final RelativeLayout rootRl;

  private ViewTemplateEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText descriptionEv,
      @NonNull TextView descriptionTv, @NonNull ImageView descriptionTvBg,
      @NonNull ImageView icon, @NonNull RelativeLayout rootRl) {
    this.rootView = rootView;
    this.descriptionEv = descriptionEv;
    this.descriptionTv = descriptionTv;
    this.descriptionTvBg = descriptionTvBg;
    this.icon = icon;
    this.rootRl = rootRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so it returns the inflated root
    // rather than the parent. The parent still supplies layout params, and addView below performs
    // the attachment when it is requested.
    View root = inflater.inflate(R.layout.view_template_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemplateEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming the first
    // missing view. For example, if description_tv is absent, the lookups stop there and the icon
    // is never searched for.
    missingId: {
      id = R.id.description_ev;
      EditText descriptionEv = rootView.findViewById(id);
      if (descriptionEv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.description_tv_bg;
      ImageView descriptionTvBg = rootView.findViewById(id);
      if (descriptionTvBg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      RelativeLayout rootRl = (RelativeLayout) rootView;

      return new ViewTemplateEditBinding((RelativeLayout) rootView, descriptionEv, descriptionTv,
          descriptionTvBg, icon, rootRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
