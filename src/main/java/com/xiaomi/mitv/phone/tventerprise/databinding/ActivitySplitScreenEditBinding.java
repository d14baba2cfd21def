/*
 * Binds the activity_split_screen_edit layout, a RelativeLayout root with an ImageView, a plain
 * View and a TextView, to public fields. Callers get an instance from either inflate overload, or
 * from bind on a tree they already have. bind looks up the three children in the order back, bg,
 * next_step and stops at the first one absent.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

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

import com.xiaomi.mitv.phone.tventerprise.R;

public final class ActivitySplitScreenEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as a plain View, so a widget of any class carrying the bg id satisfies the lookup.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView nextStep;

  private ActivitySplitScreenEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull View bg, @NonNull TextView nextStep) {
    this.rootView = rootView;
    this.back = back;
    this.bg = bg;
    this.nextStep = nextStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitScreenEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitScreenEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only lends layout params, and attaching below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_split_screen_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitScreenEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a RelativeLayout.
      return new ActivitySplitScreenEditBinding((RelativeLayout) rootView, back, bg, nextStep);
    }
    // Example: with back and bg present but next_step absent, id holds R.id.next_step, and that is
    // the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
