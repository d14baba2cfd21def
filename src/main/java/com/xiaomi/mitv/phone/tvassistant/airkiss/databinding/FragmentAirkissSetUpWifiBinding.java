/*
 * Gives typed access to the eight child views of the Wi-Fi set-up layout, two of them miuix
 * EditText inputs, plus its ConstraintLayout root. Views are found through the same chain as the
 * other bindings: inflate hands the inflated root to bind, and bind fills the final fields only if
 * every required child is present. A missing child stops the lookup at once and raises a
 * NullPointerException that names that id. Nothing is cached between calls, so each inflate or
 * bind call builds a new, independent instance.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tvassistant.airkiss.R;

import miuix.androidbasewidget.widget.EditText;

public final class FragmentAirkissSetUpWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvStart;

  /**
   * Typed as the imported miuix EditText, not android.widget.EditText, so this field and
   * etWifiPassword have that declared type wherever they are assigned.
   */
  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final EditText etWifiPassword;

  @NonNull
  public final FrameLayout flMirrorShadow;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvSelectOtherWifi;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * The constructor is private, so the eight non-null references are supplied only by bind once
   * its checks pass.
   */
  private FragmentAirkissSetUpWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvStart, @NonNull EditText etWifiName, @NonNull EditText etWifiPassword,
      @NonNull FrameLayout flMirrorShadow, @NonNull TextView tv2,
      @NonNull TextView tvSelectOtherWifi, @NonNull TextView tvStart, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.cvStart = cvStart;
    this.etWifiName = etWifiName;
    this.etWifiPassword = etWifiPassword;
    this.flMirrorShadow = flMirrorShadow;
    this.tv2 = tv2;
    this.tvSelectOtherWifi = tvSelectOtherWifi;
    this.tvStart = tvStart;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirkissSetUpWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirkissSetUpWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. parent, when given, only supplies the layout
    // parameters that the inflated root receives.
    View root = inflater.inflate(R.layout.fragment_airkiss_set_up_wifi, parent, false);
    // When this flag is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirkissSetUpWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable records the lookup in progress. The first null lookup breaks out with id
    // still set to that view, and the remaining lookups are skipped. For example, if
    // et_wifi_password is absent, cv_start and et_wifi_name succeed and the exception reports
    // et_wifi_password.
    missingId: {
      id = R.id.cv_start;
      CardView cvStart = ViewBindings.findChildViewById(rootView, id);
      if (cvStart == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      EditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      EditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.fl_mirror_shadow;
      FrameLayout flMirrorShadow = ViewBindings.findChildViewById(rootView, id);
      if (flMirrorShadow == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_select_other_wifi;
      TextView tvSelectOtherWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOtherWifi == null) {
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

      // This line is reached only after all eight lookups succeed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentAirkissSetUpWifiBinding((ConstraintLayout) rootView, cvStart, etWifiName,
          etWifiPassword, flMirrorShadow, tv2, tvSelectOtherWifi, tvStart, tvSubTitle);
    }
    // Turns the id of the first missing view into its package-qualified resource name so that the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
