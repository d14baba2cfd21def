/*
 * Wraps the inflated splitscreen_view_holder layout so callers reach its ConstraintLayout root and
 * its SplitScreenLayout child through typed fields instead of repeated lookups. Both inflate
 * overloads end in bind. bind finds the child by ID and is the only place an instance is built, so
 * a binding that exists always holds both views.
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
import com.xiaomi.mitv.phone.tventerprise.split.SplitScreenLayout;

public final class SplitscreenViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SplitScreenLayout vpSplitSrc;

  private SplitscreenViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SplitScreenLayout vpSplitSrc) {
    this.rootView = rootView;
    this.vpSplitSrc = vpSplitSrc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitscreenViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitscreenViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left false
    // here and done by addView below, only when asked.
    View root = inflater.inflate(R.layout.splitscreen_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitscreenViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets a failed lookup jump past the return to the error path with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.vp_splitSrc;
      SplitScreenLayout vpSplitSrc = ViewBindings.findChildViewById(rootView, id);
      if (vpSplitSrc == null) {
        break missingId;
      }

      return new SplitscreenViewHolderBinding((ConstraintLayout) rootView, vpSplitSrc);
    }
    // getResourceName turns the int ID into a readable string ending in id/vp_splitSrc, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
