/*
 * Binds the activity_template_edit layout, whose RelativeLayout root is exposed twice: through
 * getRoot and as activityTemplateEditRootRl. inflate builds the tree and passes its root to bind.
 * bind casts the root, then finds the image view, the loading view, the LinearLayout and the title
 * view, in that order. The first absent view stops binding with a NullPointerException that
 * carries its resource name. Every public field is final and set only through the private
 * constructor, which bind alone calls.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityTemplateEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: it is taken from the cast root, not looked up by id.
   */
  @NonNull
  public final RelativeLayout activityTemplateEditRootRl;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout templateEditLl;

  @NonNull
  public final TitleView titleView;

  private ActivityTemplateEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityTemplateEditRootRl, @NonNull ImageView imageView,
      @NonNull LoadingView loadingView, @NonNull LinearLayout templateEditLl,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.activityTemplateEditRootRl = activityTemplateEditRootRl;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.templateEditLl = templateEditLl;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching happens in addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_template_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // Lookups run in field order, and each sets id first. If loading_view is missing, the image
    // view has been found, but template_edit_ll and title_view are never searched, and the error
    // names loading_view.
    missingId: {
      // The root is cast, not searched, so a root that is not a RelativeLayout throws
      // ClassCastException before any lookup runs.
      RelativeLayout activityTemplateEditRoot = (RelativeLayout) rootView;

      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.template_edit_ll;
      LinearLayout templateEditLl = (LinearLayout) rootView.findViewById(id);
      if (templateEditLl == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = (TitleView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityTemplateEditBinding((RelativeLayout) rootView, activityTemplateEditRoot,
          imageView, loadingView, templateEditLl, titleView);
    }
    // getResourceName turns the saved id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
