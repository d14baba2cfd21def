/*
 * Gives typed access to the twenty child views of the activity_config_network layout and to its
 * ConstraintLayout root. Callers either use inflate, which inflates the layout and passes the new
 * root to bind, or call bind on a root that is already inflated. bind looks up the ids one by one
 * in a fixed order. It builds the instance only when every lookup succeeds, and otherwise throws
 * an exception naming the first id it could not find. All references are final and are set once in
 * the private constructor, so an instance reflects the view tree as it was at bind time.
 */
package com.xiaomi.mitv.phone.paipaiconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.paipaiconnect.R;

import miuix.androidbasewidget.widget.EditText;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class ActivityConfigNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cloud;

  @NonNull
  public final ConstraintLayout configResult;

  @NonNull
  public final CardView cvFinish;

  @NonNull
  public final CardView cvStartConnect;

  /**
   * Typed as plain View, so the view under this id may be of any widget type.
   */
  @NonNull
  public final View debug;

  /**
   * This is the miuix EditText, not android.widget.EditText, so the layout element must be that
   * class or a subclass of it.
   */
  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final EditText etWifiPassword;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivPasswordVisible;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ConstraintLayout llConnect;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final ConstraintLayout startConfig;

  @NonNull
  public final TextView tvConnectSuccess;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvSelectOtherWifi;

  @NonNull
  public final TextView tvSendSuccess;

  @NonNull
  public final TextView tvStartConfig;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvWifiName;

  private ActivityConfigNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cloud,
      @NonNull ConstraintLayout configResult, @NonNull CardView cvFinish,
      @NonNull CardView cvStartConnect, @NonNull View debug, @NonNull EditText etAccountName,
      @NonNull EditText etWifiPassword, @NonNull ImageView ivConnect,
      @NonNull ImageView ivPasswordVisible, @NonNull ImageView ivSend,
      @NonNull ConstraintLayout llConnect, @NonNull LinearLayout llFinish,
      @NonNull ConstraintLayout startConfig, @NonNull TextView tvConnectSuccess,
      @NonNull TextView tvFinish, @NonNull TextView tvSelectOtherWifi,
      @NonNull TextView tvSendSuccess, @NonNull TextView tvStartConfig,
      @NonNull TextView tvSubTitle, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.cloud = cloud;
    this.configResult = configResult;
    this.cvFinish = cvFinish;
    this.cvStartConnect = cvStartConnect;
    this.debug = debug;
    this.etAccountName = etAccountName;
    this.etWifiPassword = etWifiPassword;
    this.ivConnect = ivConnect;
    this.ivPasswordVisible = ivPasswordVisible;
    this.ivSend = ivSend;
    this.llConnect = llConnect;
    this.llFinish = llFinish;
    this.startConfig = startConfig;
    this.tvConnectSuccess = tvConnectSuccess;
    this.tvFinish = tvFinish;
    this.tvSelectOtherWifi = tvSelectOtherWifi;
    this.tvSendSuccess = tvSendSuccess;
    this.tvStartConfig = tvStartConfig;
    this.tvSubTitle = tvSubTitle;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the parent only supplies layout
   * params; attaching is done here by hand before bind.
   */
  @NonNull
  public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_config_network, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigNetworkBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path below, which
    // avoids repeating the throw twenty times.
    missingId: {
      id = R.id.cloud;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent; the generic return is cast to the declared type.
      ImageView cloud = ViewBindings.findChildViewById(rootView, id);
      if (cloud == null) {
        break missingId;
      }

      id = R.id.config_result;
      ConstraintLayout configResult = ViewBindings.findChildViewById(rootView, id);
      if (configResult == null) {
        break missingId;
      }

      id = R.id.cv_finish;
      CardView cvFinish = ViewBindings.findChildViewById(rootView, id);
      if (cvFinish == null) {
        break missingId;
      }

      id = R.id.cv_start_connect;
      CardView cvStartConnect = ViewBindings.findChildViewById(rootView, id);
      if (cvStartConnect == null) {
        break missingId;
      }

      id = R.id.debug;
      View debug = ViewBindings.findChildViewById(rootView, id);
      // Example: if debug is missing, id is R.id.debug at the break, the views found before it are
      // discarded, and the exception names debug.
      if (debug == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      EditText etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      EditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.iv_password_visible;
      ImageView ivPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordVisible == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_connect;
      ConstraintLayout llConnect = ViewBindings.findChildViewById(rootView, id);
      if (llConnect == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.start_config;
      ConstraintLayout startConfig = ViewBindings.findChildViewById(rootView, id);
      if (startConfig == null) {
        break missingId;
      }

      id = R.id.tv_connect_success;
      TextView tvConnectSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectSuccess == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_select_other_wifi;
      TextView tvSelectOtherWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOtherWifi == null) {
        break missingId;
      }

      id = R.id.tv_send_success;
      TextView tvSendSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSuccess == null) {
        break missingId;
      }

      id = R.id.tv_start_config;
      TextView tvStartConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvStartConfig == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Runs only when all twenty lookups succeeded; a root that is not a ConstraintLayout throws
      // a ClassCastException here.
      return new ActivityConfigNetworkBinding((ConstraintLayout) rootView, cloud, configResult,
          cvFinish, cvStartConnect, debug, etAccountName, etWifiPassword, ivConnect,
          ivPasswordVisible, ivSend, llConnect, llFinish, startConfig, tvConnectSuccess, tvFinish,
          tvSelectOtherWifi, tvSendSuccess, tvStartConfig, tvSubTitle, tvWifiName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
