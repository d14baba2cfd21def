/*
 * Binds the em_select_dialog_singlechoice layout: a SingleCheckRelativeLayout root with an
 * ImageView and a TextView found by id. inflate inflates the layout, attaches it to parent only
 * when asked, and passes the root to bind. bind looks up select_icon and then text1, and builds
 * the binding only when both exist. Otherwise it throws a NullPointerException that names the
 * first absent id.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.logic.common.R;
import com.xiaomi.mitv.vpa.app.view.SingleCheckRelativeLayout;

/**
 * Generated class from view-binding for {@code em_select_dialog_singlechoice.xml} layout file.
 */
public final class EmSelectDialogSinglechoiceBinding implements ViewBinding {
  @NonNull
  private final SingleCheckRelativeLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView text1;

  private EmSelectDialogSinglechoiceBinding(@NonNull SingleCheckRelativeLayout rootView,
      @NonNull ImageView selectIcon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public SingleCheckRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmSelectDialogSinglechoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmSelectDialogSinglechoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_select_dialog_singlechoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmSelectDialogSinglechoiceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up first, so when both views are absent the message names select_icon rather than
      // text1.
      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Casting here, after both lookups, means a root of the wrong type fails with
      // ClassCastException only once every child was found.
      return new EmSelectDialogSinglechoiceBinding((SingleCheckRelativeLayout) rootView, selectIcon,
          text1);
    }
    // Only reachable through break; getResourceName expands id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
