/*
 * Binds the disconnect dialog layout, exposing a description text and a title text over a
 * LinearLayout root. Both inflate overloads route through bind. bind looks up the description
 * before the title and fails on the first one missing. Once built, the holder's fields never
 * change, so callers can set dialog text through them at any time.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ViewDisconnectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disconnectDialogDes;

  @NonNull
  public final TextView disconnectDialogTitle;

  private ViewDisconnectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disconnectDialogDes, @NonNull TextView disconnectDialogTitle) {
    this.rootView = rootView;
    this.disconnectDialogDes = disconnectDialogDes;
    this.disconnectDialogTitle = disconnectDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisconnectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisconnectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_disconnect_dialog, parent, false);
    // Adding the root after inflation means the returned binding's root is the new child of
    // parent, not parent itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisconnectDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.disconnect_dialog_des;
      TextView disconnectDialogDes = rootView.findViewById(id);
      if (disconnectDialogDes == null) {
        break missingId;
      }

      id = R.id.disconnect_dialog_title;
      TextView disconnectDialogTitle = rootView.findViewById(id);
      if (disconnectDialogTitle == null) {
        break missingId;
      }

      return new ViewDisconnectDialogBinding((LinearLayout) rootView, disconnectDialogDes,
          disconnectDialogTitle);
    }
    // For example, with the title present but the description absent, id still holds
    // R.id.disconnect_dialog_des and that entry's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
