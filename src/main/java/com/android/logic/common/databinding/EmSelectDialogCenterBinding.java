/*
 * Binds the em_select_dialog_center layout: a LinearLayout root holding a RecycleListView and a
 * TextView, both found by id. bind looks up selectDialogListview first and title second, and
 * builds the binding only when both are found; otherwise it throws a NullPointerException naming
 * the first missing id. inflate inflates the layout, attaches it to parent only on request, and
 * then calls bind.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.logic.common.R;
import com.xiaomi.mitv.vpa.app.dialog.MLAlertController.RecycleListView;

/**
 * Generated class from view-binding for {@code em_select_dialog_center.xml} layout file.
 */
public final class EmSelectDialogCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecycleListView selectDialogListview;

  @NonNull
  public final TextView title;

  private EmSelectDialogCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecycleListView selectDialogListview, @NonNull TextView title) {
    this.rootView = rootView;
    this.selectDialogListview = selectDialogListview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmSelectDialogCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmSelectDialogCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_select_dialog_center, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmSelectDialogCenterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked before title, so a layout missing both views reports select_dialog_listview.
      id = R.id.select_dialog_listview;
      RecycleListView selectDialogListview = ViewBindings.findChildViewById(rootView, id);
      if (selectDialogListview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if this layout's top-level view is not a
      // LinearLayout.
      return new EmSelectDialogCenterBinding((LinearLayout) rootView, selectDialogListview, title);
    }
    // id still holds the value set just before the failed lookup, which the break left untouched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
