/*
 * Binds the em_qr_scan_vision_view layout, a FrameLayout holding a CameraX PreviewView and a
 * ScanOverlay from the app's mlkit package, to typed fields. inflate builds the tree, and bind
 * checks preview first and then scan_anim. A missing preview is therefore reported even if
 * scan_anim is also absent. The constructor runs only after both views are found.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.mlkit.ScanOverlay;

public final class EmQrScanVisionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final ScanOverlay scanAnim;

  private EmQrScanVisionViewBinding(@NonNull FrameLayout rootView, @NonNull PreviewView preview,
      @NonNull ScanOverlay scanAnim) {
    this.rootView = rootView;
    this.preview = preview;
    this.scanAnim = scanAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmQrScanVisionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmQrScanVisionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching to it happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.em_qr_scan_vision_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmQrScanVisionViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.scan_anim;
      // findChildViewById is generic, so a view under scan_anim that is not a ScanOverlay triggers
      // ClassCastException at this assignment rather than the missing-view error.
      ScanOverlay scanAnim = ViewBindings.findChildViewById(rootView, id);
      if (scanAnim == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new EmQrScanVisionViewBinding((FrameLayout) rootView, preview, scanAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
