/*
 * Binds the em_popwindow_menu layout, whose root RelativeLayout is itself the rl_pop_menu view,
 * together with the two TextViews found under tv_pop_manager and tv_pop_more. bind takes the root
 * as rlPopMenu directly instead of searching for it. It then looks up the two text views and
 * throws a NullPointerException naming the first missing id.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmPopwindowMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlPopMenu;

  @NonNull
  public final TextView tvPopManager;

  @NonNull
  public final TextView tvPopMore;

  private EmPopwindowMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlPopMenu, @NonNull TextView tvPopManager,
      @NonNull TextView tvPopMore) {
    this.rootView = rootView;
    this.rlPopMenu = rlPopMenu;
    this.tvPopManager = tvPopManager;
    this.tvPopMore = tvPopMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmPopwindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmPopwindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.em_popwindow_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmPopwindowMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-view check. id is not set for this step because the root itself cannot
      // be missing.
      RelativeLayout rlPopMenu = (RelativeLayout) rootView;

      id = R.id.tv_pop_manager;
      TextView tvPopManager = ViewBindings.findChildViewById(rootView, id);
      if (tvPopManager == null) {
        break missingId;
      }

      // This lookup is reached only after tv_pop_manager was found, so when both are absent the
      // error names tv_pop_manager.
      id = R.id.tv_pop_more;
      TextView tvPopMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPopMore == null) {
        break missingId;
      }

      return new EmPopwindowMenuBinding(rlPopMenu, rlPopMenu, tvPopManager, tvPopMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
