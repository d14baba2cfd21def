/*
 * Binds the sync prompt layout: close and refresh icons, a progress bar, a prompt text, and the
 * root RelativeLayout, which is also exposed as synchronRootRl. inflate builds the tree and calls
 * bind. bind resolves four children by id in order, then reuses the root for the fifth field. It
 * either returns a complete holder or throws on the first missing id.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ViewSynchronPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView synchronCloseIv;

  @NonNull
  public final ProgressBar synchronLoadingPb;

  @NonNull
  public final TextView synchronPromptTv;

  @NonNull
  public final ImageView synchronRefleshIv;

  @NonNull
  public final RelativeLayout synchronRootRl;

  private ViewSynchronPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView synchronCloseIv, @NonNull ProgressBar synchronLoadingPb,
      @NonNull TextView synchronPromptTv, @NonNull ImageView synchronRefleshIv,
      @NonNull RelativeLayout synchronRootRl) {
    this.rootView = rootView;
    this.synchronCloseIv = synchronCloseIv;
    this.synchronLoadingPb = synchronLoadingPb;
    this.synchronPromptTv = synchronPromptTv;
    this.synchronRefleshIv = synchronRefleshIv;
    this.synchronRootRl = synchronRootRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSynchronPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSynchronPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only provides layout parameters. addView
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_synchron_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSynchronPromptBinding bind(@NonNull View rootView) {
    int id;
    // Order is synchron_close_iv, synchron_loading_pb, synchron_prompt_tv, synchron_reflesh_iv. If
    // the progress bar id is absent, the loop breaks with id on synchron_loading_pb and the last
    // two are never searched.
    missingId: {
      id = R.id.synchron_close_iv;
      ImageView synchronCloseIv = (ImageView) rootView.findViewById(id);
      if (synchronCloseIv == null) {
        break missingId;
      }

      id = R.id.synchron_loading_pb;
      ProgressBar synchronLoadingPb = (ProgressBar) rootView.findViewById(id);
      if (synchronLoadingPb == null) {
        break missingId;
      }

      id = R.id.synchron_prompt_tv;
      TextView synchronPromptTv = (TextView) rootView.findViewById(id);
      if (synchronPromptTv == null) {
        break missingId;
      }

      id = R.id.synchron_reflesh_iv;
      ImageView synchronRefleshIv = (ImageView) rootView.findViewById(id);
      if (synchronRefleshIv == null) {
        break missingId;
      }

      // synchronRootRl comes from the root itself, so it needs no lookup and cannot be missing. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout synchronRootRl = (RelativeLayout) rootView;

      return new ViewSynchronPromptBinding((RelativeLayout) rootView, synchronCloseIv,
          synchronLoadingPb, synchronPromptTv, synchronRefleshIv, synchronRootRl);
    }
    // Reached only by a break, with id still holding the first child that was not found, converted
    // to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
