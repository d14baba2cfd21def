/*
 * Binds a logo item layout with a FrameLayout root to an ImageView and a background view. The
 * inflate overloads create the tree and pass it to bind, which looks up both children by ID and
 * throws naming the first absent one.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmItemCompanyLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemLogo;

  /**
   * Typed as plain View, so any view class carrying the ID item_logo_bg satisfies bind.
   */
  @NonNull
  public final View itemLogoBg;

  private EmItemCompanyLogoBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemLogo,
      @NonNull View itemLogoBg) {
    this.rootView = rootView;
    this.itemLogo = itemLogo;
    this.itemLogoBg = itemLogoBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmItemCompanyLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmItemCompanyLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which is what bind and the
    // FrameLayout cast expect.
    View root = inflater.inflate(R.layout.em_item_company_logo, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * item_logo is checked before item_logo_bg. If both are absent, the exception names item_logo.
   */
  @NonNull
  public static EmItemCompanyLogoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_logo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.item_logo_bg;
      View itemLogoBg = ViewBindings.findChildViewById(rootView, id);
      if (itemLogoBg == null) {
        break missingId;
      }

      // Reached only when both views were found. rootView must be a FrameLayout for the cast to
      // succeed.
      return new EmItemCompanyLogoBinding((FrameLayout) rootView, itemLogo, itemLogoBg);
    }
    // id still holds the failed ID after break, because it is declared outside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
