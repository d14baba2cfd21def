/*
 * Binds the em_view_button_region layout, whose root is a TextView exposed both by getRoot() and
 * as tvRegionTitle, which are the same object. inflate inflates the layout, optionally attaches
 * it, and passes the root to bind, which checks it for null and casts it.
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
 * Generated class from view-binding for {@code em_view_button_region.xml} layout file.
 */
public final class EmViewButtonRegionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRegionTitle;

  private EmViewButtonRegionBinding(@NonNull TextView rootView, @NonNull TextView tvRegionTitle) {
    this.rootView = rootView;
    this.tvRegionTitle = tvRegionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmViewButtonRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmViewButtonRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout parameters; when attachToParent is true the next
    // step adds it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.em_view_button_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmViewButtonRegionBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvRegionTitle = (TextView) rootView;

    return new EmViewButtonRegionBinding((TextView) rootView, tvRegionTitle);
  }
}
