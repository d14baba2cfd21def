/*
 * Binds the em_view_select_button layout, whose root is a single TextView that serves as both
 * getRoot() and tvSelectTitle. bind checks the root for null and casts it; inflate inflates the
 * layout, attaches it to parent only when asked, and then calls bind.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.logic.common.R;

/**
 * Generated class from view-binding for {@code em_view_select_button.xml} layout file.
 */
public final class EmViewSelectButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSelectTitle;

  private EmViewSelectButtonBinding(@NonNull TextView rootView, @NonNull TextView tvSelectTitle) {
    this.rootView = rootView;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmViewSelectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmViewSelectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_view_select_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmViewSelectButtonBinding bind(@NonNull View rootView) {
    // Without this, a null root would pass the cast and build a binding whose two fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: the root itself is the view, and a root that is not a TextView throws
    // ClassCastException.
    TextView tvSelectTitle = (TextView) rootView;

    return new EmViewSelectButtonBinding((TextView) rootView, tvSelectTitle);
  }
}
