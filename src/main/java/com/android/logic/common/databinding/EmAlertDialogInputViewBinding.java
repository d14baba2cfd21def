/*
 * Wraps the em_alert_dialog_input_view layout, whose root is itself the EditText, so there are no
 * children to search. inflate passes the view to bind, which casts the root and stores it in both
 * fields.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.logic.common.R;

import miuix.androidbasewidget.widget.EditText;

public final class EmAlertDialogInputViewBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText inputText;

  private EmAlertDialogInputViewBinding(@NonNull EditText rootView, @NonNull EditText inputText) {
    this.rootView = rootView;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static EmAlertDialogInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmAlertDialogInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_alert_dialog_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmAlertDialogInputViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard. A root that is not an
    // EditText fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EditText inputText = (EditText) rootView;

    // rootView and inputText end up as the same EditText instance.
    return new EmAlertDialogInputViewBinding((EditText) rootView, inputText);
  }
}
