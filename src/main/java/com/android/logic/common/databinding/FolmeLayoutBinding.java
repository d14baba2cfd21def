/*
 * Binds the folme_layout layout, whose root is a LinearLayout held both as the root and as
 * llFolmeBg. inflate inflates the layout, attaches it to parent only when asked, and passes the
 * root to bind, which checks it for null and casts it.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.logic.common.R;

/**
 * Generated class from view-binding for {@code folme_layout.xml} layout file.
 */
public final class FolmeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFolmeBg;

  private FolmeLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFolmeBg) {
    this.rootView = rootView;
    this.llFolmeBg = llFolmeBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolmeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolmeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolmeLayoutBinding bind(@NonNull View rootView) {
    // Stops a null root before the cast, which would otherwise accept it and leave both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout llFolmeBg = (LinearLayout) rootView;

    return new FolmeLayoutBinding((LinearLayout) rootView, llFolmeBg);
  }
}
