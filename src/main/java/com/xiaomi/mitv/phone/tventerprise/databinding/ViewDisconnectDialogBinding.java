/*
 * Gives dialog code typed access to the view_disconnect_dialog layout: a LinearLayout root holding
 * a description TextView and a title TextView. inflate creates the tree and passes it to bind.
 * bind finds the description first, then the title. A missing child stops the search and raises a
 * NullPointerException that names its ID, so a built binding has both text views.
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
    // Without a parent the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisconnectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. addView below attaches the root when asked,
    // so bind still gets the layout's root.
    View root = inflater.inflate(R.layout.view_disconnect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisconnectDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Note the order, description before title: when both are absent, only disconnect_dialog_des
    // is reported.
    missingId: {
      id = R.id.disconnect_dialog_des;
      TextView disconnectDialogDes = ViewBindings.findChildViewById(rootView, id);
      if (disconnectDialogDes == null) {
        break missingId;
      }

      id = R.id.disconnect_dialog_title;
      TextView disconnectDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (disconnectDialogTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ViewDisconnectDialogBinding((LinearLayout) rootView, disconnectDialogDes,
          disconnectDialogTitle);
    }
    // Converts the failed int ID to its resource name, for example one ending in
    // id/disconnect_dialog_title, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
