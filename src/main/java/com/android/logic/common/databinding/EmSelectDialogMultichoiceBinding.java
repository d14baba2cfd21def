/*
 * Binds the em_select_dialog_multichoice layout, whose root is an AppCompatCheckedTextView; text1
 * and getRoot() return that same view. inflate builds and optionally attaches the layout and hands
 * the root to bind, which checks it for null and casts it.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.android.logic.common.R;

/**
 * Generated class from view-binding for {@code em_select_dialog_multichoice.xml} layout file.
 */
public final class EmSelectDialogMultichoiceBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  @NonNull
  public final AppCompatCheckedTextView text1;

  private EmSelectDialogMultichoiceBinding(@NonNull AppCompatCheckedTextView rootView,
      @NonNull AppCompatCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and attachToParent false.
   */
  @NonNull
  public static EmSelectDialogMultichoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmSelectDialogMultichoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_select_dialog_multichoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmSelectDialogMultichoiceBinding bind(@NonNull View rootView) {
    // Needed because the cast below accepts null; this turns a null root into an immediate
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type, such as a plain TextView, makes this cast throw
    // ClassCastException.
    AppCompatCheckedTextView text1 = (AppCompatCheckedTextView) rootView;

    return new EmSelectDialogMultichoiceBinding((AppCompatCheckedTextView) rootView, text1);
  }
}
