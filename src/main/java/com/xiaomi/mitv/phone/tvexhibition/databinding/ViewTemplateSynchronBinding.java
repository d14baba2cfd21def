/*
 * Wraps the root FrameLayout of the view_template_synchron layout and holds the three
 * SynchronPromptView children named for the failed, loading and loading-stopped states. Both
 * inflate overloads inflate the layout, optionally add it to a parent, and hand the tree to bind.
 * bind can also be called on a tree inflated elsewhere. Every field is set once in the private
 * constructor, which only bind calls.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.phone.tvexhibition.view.SynchronPromptView;

public final class ViewTemplateSynchronBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SynchronPromptView sysnchonPromptViewFailed;

  @NonNull
  public final SynchronPromptView sysnchonPromptViewLoading;

  @NonNull
  public final SynchronPromptView sysnchonPromptViewLoadingStop;

  private ViewTemplateSynchronBinding(@NonNull FrameLayout rootView,
      @NonNull SynchronPromptView sysnchonPromptViewFailed,
      @NonNull SynchronPromptView sysnchonPromptViewLoading,
      @NonNull SynchronPromptView sysnchonPromptViewLoadingStop) {
    this.rootView = rootView;
    this.sysnchonPromptViewFailed = sysnchonPromptViewFailed;
    this.sysnchonPromptViewLoading = sysnchonPromptViewLoading;
    this.sysnchonPromptViewLoadingStop = sysnchonPromptViewLoadingStop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateSynchronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemplateSynchronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, which bind needs. The parent
    // only supplies layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.view_template_synchron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemplateSynchronBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order failed, loading, loading-stop, and the first null breaks out with
    // id still holding that view's ID.
    missingId: {
      id = R.id.sysnchon_prompt_view_failed;
      SynchronPromptView sysnchonPromptViewFailed = rootView.findViewById(id);
      if (sysnchonPromptViewFailed == null) {
        break missingId;
      }

      id = R.id.sysnchon_prompt_view_loading;
      SynchronPromptView sysnchonPromptViewLoading = rootView.findViewById(id);
      if (sysnchonPromptViewLoading == null) {
        break missingId;
      }

      id = R.id.sysnchon_prompt_view_loading_stop;
      SynchronPromptView sysnchonPromptViewLoadingStop = rootView.findViewById(id);
      if (sysnchonPromptViewLoadingStop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a FrameLayout, even when all
      // three children were found.
      return new ViewTemplateSynchronBinding((FrameLayout) rootView, sysnchonPromptViewFailed,
          sysnchonPromptViewLoading, sysnchonPromptViewLoadingStop);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the message names
    // the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
