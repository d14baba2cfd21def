/*
 * Binds the cancel and confirm text buttons of a layout that is inflated straight into a
 * caller-supplied parent. That parent then serves as the root. The only inflate overload takes a
 * required parent and calls bind on it.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

import java.util.Objects;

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

  /**
   * There is no overload without a parent, because the layout's views have to be placed inside an
   * existing container.
   */
  @NonNull
  public static ViewSureCancelBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with message "parent" before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. bind then searches parent
    // for them, so they become children of the caller's container.
    inflater.inflate(R.layout.view_sure_cancel_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSureCancelBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = (TextView) rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_sure;
      TextView dialogSure = (TextView) rootView.findViewById(id);
      if (dialogSure == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast. When reached through inflate, it is the
      // caller's parent, not a view this layout created.
      return new ViewSureCancelBtnBinding(rootView, dialogCancel, dialogSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
