/*
 * Binds the exhibition tab layout, exposing two tab labels and the LinearLayout root as typed
 * fields. inflate builds the tree and delegates to bind. bind looks up the album-list text, takes
 * the root as rootRl, then looks up the template text, failing on the first missing child. In the
 * returned holder, getRoot and rootRl are the same view.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ViewExhibitionTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumListTv;

  @NonNull
  public final LinearLayout rootRl;

  @NonNull
  public final TextView templateTv;

  private ViewExhibitionTabBinding(@NonNull LinearLayout rootView, @NonNull TextView albumListTv,
      @NonNull LinearLayout rootRl, @NonNull TextView templateTv) {
    this.rootView = rootView;
    this.albumListTv = albumListTv;
    this.rootRl = rootRl;
    this.templateTv = templateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExhibitionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExhibitionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_exhibition_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExhibitionTabBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.album_list_tv;
      TextView albumListTv = rootView.findViewById(id);
      if (albumListTv == null) {
        break missingId;
      }

      // The root doubles as rootRl, so it is never looked up and never reported missing. This cast
      // runs only after album_list_tv was found, so a root that is not a LinearLayout surfaces as
      // ClassCastException at this point.
      LinearLayout rootRl = (LinearLayout) rootView;

      id = R.id.template_tv;
      TextView templateTv = rootView.findViewById(id);
      if (templateTv == null) {
        break missingId;
      }

      // The root is cast a second time here. It is the same object as rootRl, so the holder keeps
      // two references to one view.
      return new ViewExhibitionTabBinding((LinearLayout) rootView, albumListTv, rootRl,
          templateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
