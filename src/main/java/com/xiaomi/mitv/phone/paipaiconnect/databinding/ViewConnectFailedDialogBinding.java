/*
 * Wraps the view_connect_failed_dialog layout: a LinearLayout root holding one TextView with the
 * id ok. inflate creates the tree and passes it to bind. bind returns a binding when ok is found
 * and throws a NullPointerException naming the id when it is not.
 */
package com.xiaomi.mitv.phone.paipaiconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.paipaiconnect.R;

public final class ViewConnectFailedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding exposes; any other views in the dialog layout are reached through
   * getRoot.
   */
  @NonNull
  public final TextView ok;

  private ViewConnectFailedDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView ok) {
    this.rootView = rootView;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConnectFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnectFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that addView, below, is the only place the root joins a parent.
    View root = inflater.inflate(R.layout.view_connect_failed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConnectFailedDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so a failure here always names ok.
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ViewConnectFailedDialogBinding((LinearLayout) rootView, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
