/*
 * Binds the layout_list_sign_time_dialog layout: a LinearLayout root with two RecyclerViews,
 * recyclerView_end and recyclerView_start. bind looks up the end list before the start list,
 * stopping at the first one absent, and builds the binding only when both exist.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class LayoutListSignTimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.recyclerView_end; the constructor takes it before recyclerViewStart, matching
   * the lookup order.
   */
  @NonNull
  public final RecyclerView recyclerViewEnd;

  @NonNull
  public final RecyclerView recyclerViewStart;

  private LayoutListSignTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewEnd, @NonNull RecyclerView recyclerViewStart) {
    this.rootView = rootView;
    this.recyclerViewEnd = recyclerViewEnd;
    this.recyclerViewStart = recyclerViewStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListSignTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListSignTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_list_sign_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListSignTimeDialogBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    missingId: {
      // Because end is looked up first, a layout missing both lists reports recyclerView_end, and
      // only after it is found can recyclerView_start be reported.
      id = R.id.recyclerView_end;
      RecyclerView recyclerViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEnd == null) {
        break missingId;
      }

      id = R.id.recyclerView_start;
      RecyclerView recyclerViewStart = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStart == null) {
        break missingId;
      }

      return new LayoutListSignTimeDialogBinding((LinearLayout) rootView, recyclerViewEnd,
          recyclerViewStart);
    }
    // For instance, a missing start list gives the message "Missing required view with ID: "
    // followed by the package-qualified name ending in id/recyclerView_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
