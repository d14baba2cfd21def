/*
 * Gives typed access to the twelve child views of the start-scan layout, among them a
 * ConstraintLayout Group, plus its ConstraintLayout root. Callers get an instance from inflate,
 * which inflates the layout and optionally adds it to a parent before delegating, or from bind,
 * which works on any root that is already inflated. bind checks each required id in declaration
 * order and returns a filled, immutable instance only when none is missing. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tvassistant.airkiss.R;

public final class FragmentAirkissStartScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvScan;

  @NonNull
  public final FrameLayout flMirrorShadow;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to the views it references,
   * so setting visibility on this field shows or hides them together.
   */
  @NonNull
  public final Group groupMirror;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivTv;

  @NonNull
  public final TextView scanConnectTv;

  @NonNull
  public final TextView tvMirrorTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * The constructor is private, so the only way in is bind, which guarantees that each of the
   * twelve references is non-null.
   */
  private FragmentAirkissStartScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvScan, @NonNull FrameLayout flMirrorShadow, @NonNull Group groupMirror,
      @NonNull ImageView iv, @NonNull ImageView ivPreview, @NonNull ImageView ivTv,
      @NonNull TextView scanConnectTv, @NonNull TextView tvMirrorTip, @NonNull TextView tvName,
      @NonNull TextView tvStart, @NonNull TextView tvSubTitle, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cvScan = cvScan;
    this.flMirrorShadow = flMirrorShadow;
    this.groupMirror = groupMirror;
    this.iv = iv;
    this.ivPreview = ivPreview;
    this.ivTv = ivTv;
    this.scanConnectTv = scanConnectTv;
    this.tvMirrorTip = tvMirrorTip;
    this.tvName = tvName;
    this.tvStart = tvStart;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirkissStartScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirkissStartScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The optional parent is used only to build layout
    // parameters for the inflated root.
    View root = inflater.inflate(R.layout.fragment_airkiss_start_scan, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirkissStartScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first and breaks on null, so the exception below always names the
    // first absent view, and later ids are not searched. For example, if group_mirror is missing,
    // cv_scan and fl_mirror_shadow are found, the break happens with id set to R.id.group_mirror,
    // and that name appears in the message.
    missingId: {
      id = R.id.cv_scan;
      CardView cvScan = ViewBindings.findChildViewById(rootView, id);
      if (cvScan == null) {
        break missingId;
      }

      id = R.id.fl_mirror_shadow;
      FrameLayout flMirrorShadow = ViewBindings.findChildViewById(rootView, id);
      if (flMirrorShadow == null) {
        break missingId;
      }

      id = R.id.group_mirror;
      Group groupMirror = ViewBindings.findChildViewById(rootView, id);
      if (groupMirror == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_tv;
      ImageView ivTv = ViewBindings.findChildViewById(rootView, id);
      if (ivTv == null) {
        break missingId;
      }

      id = R.id.scan_connect_tv;
      TextView scanConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (scanConnectTv == null) {
        break missingId;
      }

      id = R.id.tv_mirror_tip;
      TextView tvMirrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMirrorTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups return a view. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentAirkissStartScanBinding((ConstraintLayout) rootView, cvScan, flMirrorShadow,
          groupMirror, iv, ivPreview, ivTv, scanConnectTv, tvMirrorTip, tvName, tvStart, tvSubTitle,
          tvTips);
    }
    // Builds the message from the package-qualified resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
