/*
 * Wraps an inflated activity_debug layout whose root is a LinearLayout, and holds typed references
 * to its three radio buttons and two switches. Both inflate overloads end in bind, and callers can
 * also pass an already inflated view straight to bind. bind looks up each child by ID and builds
 * the holder only after all five are found.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.logic.common.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton preview;

  @NonNull
  public final RadioButton release;

  @NonNull
  public final RadioButton staging;

  @NonNull
  public final SwitchCompat switchDebug;

  @NonNull
  public final SwitchCompat switchNettyLog;

  private ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull RadioButton preview,
      @NonNull RadioButton release, @NonNull RadioButton staging,
      @NonNull SwitchCompat switchDebug, @NonNull SwitchCompat switchNettyLog) {
    this.rootView = rootView;
    this.preview = preview;
    this.release = release;
    this.staging = staging;
    this.switchDebug = switchDebug;
    this.switchNettyLog = switchNettyLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the parent only supplies the root's layout params. Adding
    // the view is done by hand below, which means attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the first ID that was
    // not found. For example, if preview and release exist but staging does not, the message ends
    // with the resource name for id/staging.
    missingId: {
      id = R.id.preview;
      RadioButton preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.release;
      RadioButton release = ViewBindings.findChildViewById(rootView, id);
      if (release == null) {
        break missingId;
      }

      id = R.id.staging;
      RadioButton staging = ViewBindings.findChildViewById(rootView, id);
      if (staging == null) {
        break missingId;
      }

      id = R.id.switchDebug;
      SwitchCompat switchDebug = ViewBindings.findChildViewById(rootView, id);
      if (switchDebug == null) {
        break missingId;
      }

      id = R.id.switchNettyLog;
      SwitchCompat switchNettyLog = ViewBindings.findChildViewById(rootView, id);
      if (switchNettyLog == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityDebugBinding((LinearLayout) rootView, preview, release, staging,
          switchDebug, switchNettyLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
