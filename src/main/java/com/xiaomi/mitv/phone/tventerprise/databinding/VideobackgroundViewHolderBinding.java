/*
 * Binds the videobackground_view_holder layout, whose ConstraintLayout root contains one
 * VideoBackgroundBaseView, so holder code can reach it through a field. inflate builds the tree
 * and calls bind. bind finds the child by ID and throws a NullPointerException naming the ID when
 * it is not there.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.album.VideoBackgroundBaseView;

public final class VideobackgroundViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoBackgroundBaseView vpVideoBg;

  private VideobackgroundViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoBackgroundBaseView vpVideoBg) {
    this.rootView = rootView;
    // This child is a custom view from the album package. Its own inner views are reached through
    // that class, not through this binding.
    this.vpVideoBg = vpVideoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideobackgroundViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideobackgroundViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so bind gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.videobackground_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideobackgroundViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup so that the error path below can name the view that failed.
    missingId: {
      id = R.id.vp_videoBg;
      VideoBackgroundBaseView vpVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoBg == null) {
        break missingId;
      }

      return new VideobackgroundViewHolderBinding((ConstraintLayout) rootView, vpVideoBg);
    }
    // For example, the message ends in id/vp_videoBg when that child is absent from the inflated
    // tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
