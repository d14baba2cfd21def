/*
 * Binds R.layout.fragment_tv_template_album, a LinearLayout root that holds an ExhibitionTabView
 * and a FrameLayout. inflate builds the tree and calls bind. bind confirms that both ids exist
 * before the private constructor stores them, and otherwise throws with the absent id's resource
 * name.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.phone.tvexhibition.view.ExhibitionTabView;

public final class FragmentTvTemplateAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExhibitionTabView exhibitionTabView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentTvTemplateAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ExhibitionTabView exhibitionTabView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.exhibitionTabView = exhibitionTabView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvTemplateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvTemplateAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, comes back. Attaching then needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tv_template_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvTemplateAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checked before fragment_container, so if both are absent the error names
      // exhibition_tab_view.
      id = R.id.exhibition_tab_view;
      ExhibitionTabView exhibitionTabView = rootView.findViewById(id);
      if (exhibitionTabView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Cast to LinearLayout, unlike the RelativeLayout roots of the other screen bindings. A tree
      // with a different root type throws ClassCastException here.
      return new FragmentTvTemplateAlbumBinding((LinearLayout) rootView, exhibitionTabView,
          fragmentContainer);
    }
    // Only a break reaches this point, with id still holding the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
