/*
 * Binds two dialog buttons that are inflated straight into a caller-supplied container rather than
 * under a root of their own. inflate attaches the layout to parent and then binds parent itself.
 * As a result, getRoot returns that container and both button lookups search it.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class ViewSureCancelBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogSure;

  private ViewSureCancelBtnBinding(@NonNull View rootView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogSure) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogSure = dialogSure;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSureCancelBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so a null parent is rejected explicitly
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated content to parent. That is why no attach flag is
    // offered and why parent, not the inflated view, is bound next.
    inflater.inflate(R.layout.view_sure_cancel_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSureCancelBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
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

      // rootView is kept uncast, so whatever View the caller's container is can serve as root.
      return new ViewSureCancelBtnBinding(rootView, dialogCancel, dialogSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
