/*
 * Binds the view_send_failed_dialog layout, a LinearLayout root with a single TextView whose id is
 * ok. The shape matches the connect-failed dialog binding, but this class inflates a different
 * layout resource. bind throws an exception that names ok when that view is missing.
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

public final class ViewSendFailedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single required child; the same id name is resolved separately inside each dialog's own
   * layout.
   */
  @NonNull
  public final TextView ok;

  private ViewSendFailedDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView ok) {
    this.rootView = rootView;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so a null parent is fine as long as attachToParent is
    // false.
    View root = inflater.inflate(R.layout.view_send_failed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendFailedDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Reached only after ok was found; the root is cast to LinearLayout.
      return new ViewSendFailedDialogBinding((LinearLayout) rootView, ok);
    }
    // The message is built from the resource name of R.id.ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
