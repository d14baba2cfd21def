/*
 * Binds R.layout.fragment_tv_exhibition_main, exposing five of its views as typed fields alongside
 * the RelativeLayout root. inflate creates the tree and passes it to bind. bind checks each id in
 * order and either builds the binding through the private constructor or throws, naming the first
 * absent id. The R.id.title_view constant also names a view in FragmentAlbumListBinding, but each
 * bind looks only inside its own root.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class FragmentTvExhibitionMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RelativeLayout noLinkBgRl;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TitleView titleView;

  /**
   * Reached only from bind once all five lookups have returned non-null views. It stores the
   * references and does nothing else.
   */
  private FragmentTvExhibitionMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView leftImage,
      @NonNull RelativeLayout noLinkBgRl, @NonNull ImageView rightImage,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.leftImage = leftImage;
    this.noLinkBgRl = noLinkBgRl;
    this.rightImage = rightImage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvExhibitionMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no layout params until a container
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvExhibitionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the return value is the layout root; an attached inflate would
    // return parent instead. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tv_exhibition_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvExhibitionMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. For example, if both
      // fragment_container and title_view are missing, the message names fragment_container.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.no_link_bg_rl;
      RelativeLayout noLinkBgRl = rootView.findViewById(id);
      if (noLinkBgRl == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // This cast succeeds only if the root of the tree passed to bind is a RelativeLayout.
      return new FragmentTvExhibitionMainBinding((RelativeLayout) rootView, fragmentContainer,
          leftImage, noLinkBgRl, rightImage, titleView);
    }
    // Names the failed id as package:id/entry, for example ending in :id/left_image when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
