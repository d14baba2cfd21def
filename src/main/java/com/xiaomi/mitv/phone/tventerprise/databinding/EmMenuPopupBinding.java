/*
 * Binds the em_menu_popup layout, rooted at a LinearLayout, to a RecyclerView and the two plain
 * views found under top_view and bottom_view. bind looks up the three children in a fixed order
 * and stops at the first one that is missing. It builds the binding only when all three are found,
 * so every public field is non-null. The single-argument inflate delegates with a null parent and
 * no attach.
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

public final class EmMenuPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topView;

  private EmMenuPopupBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull RecyclerView recyclerView, @NonNull View topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.recyclerView = recyclerView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.em_menu_popup, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmMenuPopupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Lookups run bottom_view, recyclerView, top_view. If both recyclerView and top_view are
    // absent, the break after recyclerView leaves id at R.id.recyclerView, so only that one is
    // named in the error.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new EmMenuPopupBinding((LinearLayout) rootView, bottomView, recyclerView, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, with the message
    // prefix followed by the resource name of the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
