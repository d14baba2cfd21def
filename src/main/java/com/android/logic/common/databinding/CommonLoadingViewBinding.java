/*
 * Binds the common_loading_view layout, a RelativeLayout root holding an ImageView, two TextViews
 * and two nested RelativeLayouts. Control runs from inflate to bind to the private constructor.
 * bind checks the five children in declaration order and throws on the first missing one, so every
 * public field of a returned object is non-null.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.logic.common.R;

public final class CommonLoadingViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingviewIvEmpty;

  @NonNull
  public final RelativeLayout loadingviewProgressContainer;

  @NonNull
  public final TextView loadingviewTvEmpty;

  @NonNull
  public final TextView loadingviewTvEmpty2;

  @NonNull
  public final RelativeLayout loadingviewTxtcontainer;

  private CommonLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadingviewIvEmpty,
      @NonNull RelativeLayout loadingviewProgressContainer, @NonNull TextView loadingviewTvEmpty,
      @NonNull TextView loadingviewTvEmpty2, @NonNull RelativeLayout loadingviewTxtcontainer) {
    this.rootView = rootView;
    this.loadingviewIvEmpty = loadingviewIvEmpty;
    this.loadingviewProgressContainer = loadingviewProgressContainer;
    this.loadingviewTvEmpty = loadingviewTvEmpty;
    this.loadingviewTvEmpty2 = loadingviewTvEmpty2;
    this.loadingviewTxtcontainer = loadingviewTxtcontainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attachment is a separate addView
    // call, which is made only when asked for and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID before searching, so after a break id identifies the child that
    // failed. If loadingview_iv_empty and loadingview_progress_container are found but
    // loadingview_tv_empty is not, the error reports loadingview_tv_empty and the last two lookups
    // are skipped.
    missingId: {
      id = R.id.loadingview_iv_empty;
      ImageView loadingviewIvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (loadingviewIvEmpty == null) {
        break missingId;
      }

      id = R.id.loadingview_progress_container;
      RelativeLayout loadingviewProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingviewProgressContainer == null) {
        break missingId;
      }

      id = R.id.loadingview_tv_empty;
      TextView loadingviewTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (loadingviewTvEmpty == null) {
        break missingId;
      }

      id = R.id.loadingview_tv_empty2;
      TextView loadingviewTvEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingviewTvEmpty2 == null) {
        break missingId;
      }

      id = R.id.loadingview_txtcontainer;
      RelativeLayout loadingviewTxtcontainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingviewTxtcontainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root is cast, not searched, so it must
      // itself be a RelativeLayout or a ClassCastException is thrown.
      return new CommonLoadingViewBinding((RelativeLayout) rootView, loadingviewIvEmpty,
          loadingviewProgressContainer, loadingviewTvEmpty, loadingviewTvEmpty2,
          loadingviewTxtcontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
