/*
 * Binds the em_select_dialog layout, whose root view is itself a RecycleListView;
 * selectDialogListview and getRoot() return that same object. bind casts the root directly rather
 * than searching for a child, and inflate feeds it the freshly inflated root.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.logic.common.R;
import com.xiaomi.mitv.vpa.app.dialog.MLAlertController.RecycleListView;

/**
 * Generated class from view-binding for {@code em_select_dialog.xml} layout file.
 */
public final class EmSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RecycleListView rootView;

  @NonNull
  public final RecycleListView selectDialogListview;

  private EmSelectDialogBinding(@NonNull RecycleListView rootView,
      @NonNull RecycleListView selectDialogListview) {
    this.rootView = rootView;
    this.selectDialogListview = selectDialogListview;
  }

  @Override
  @NonNull
  public RecycleListView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters only; attaching, if requested, happens in the
    // next step.
    View root = inflater.inflate(R.layout.em_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmSelectDialogBinding bind(@NonNull View rootView) {
    // Guards the cast below, which would pass null through and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view handed to bind is not a RecycleListView.
    RecycleListView selectDialogListview = (RecycleListView) rootView;

    return new EmSelectDialogBinding((RecycleListView) rootView, selectDialogListview);
  }
}
