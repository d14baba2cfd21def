/*
 * Binds the em_alert_dialog layout, whose root is a MaxHeightLinearLayout, into fifteen typed
 * public fields of text, image, button, frame, scroll and plain views. inflate calls bind. bind
 * searches fourteen children by ID and takes parentPanel from the root itself, so parentPanel and
 * getRoot() return the same object. The first child that cannot be found stops binding with a
 * NullPointerException naming its resource ID.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.logic.common.R;
import com.xiaomi.mitv.vpa.app.view.MaxHeightLinearLayout;

public final class EmAlertDialogBinding implements ViewBinding {
  /**
   * The same instance as parentPanel; bind fills both from the view passed in.
   */
  @NonNull
  private final MaxHeightLinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final FrameLayout custom;

  @NonNull
  public final FrameLayout customPanel;

  @NonNull
  public final Button emButton1;

  @NonNull
  public final Button emButton2;

  @NonNull
  public final Button emButton3;

  @NonNull
  public final View emEmptyView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * This field is not set by a child lookup. bind assigns the root view here, so the view behind
   * it is whatever root the layout declares.
   */
  @NonNull
  public final MaxHeightLinearLayout parentPanel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout titleTemplate;

  @NonNull
  public final LinearLayout topPanel;

  private EmAlertDialogBinding(@NonNull MaxHeightLinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull LinearLayout buttonPanel,
      @NonNull LinearLayout contentPanel, @NonNull FrameLayout custom,
      @NonNull FrameLayout customPanel, @NonNull Button emButton1, @NonNull Button emButton2,
      @NonNull Button emButton3, @NonNull View emEmptyView, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull MaxHeightLinearLayout parentPanel,
      @NonNull ScrollView scrollView, @NonNull LinearLayout titleTemplate,
      @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.buttonPanel = buttonPanel;
    this.contentPanel = contentPanel;
    this.custom = custom;
    this.customPanel = customPanel;
    this.emButton1 = emButton1;
    this.emButton2 = emButton2;
    this.emButton3 = emButton3;
    this.emEmptyView = emEmptyView;
    this.icon = icon;
    this.message = message;
    this.parentPanel = parentPanel;
    this.scrollView = scrollView;
    this.titleTemplate = titleTemplate;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public MaxHeightLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The root is added afterwards only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.em_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it at the first absent child. If
    // em_button2 is missing, for example, the message names em_button2 and none of the later IDs
    // are checked.
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.custom;
      FrameLayout custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.customPanel;
      FrameLayout customPanel = ViewBindings.findChildViewById(rootView, id);
      if (customPanel == null) {
        break missingId;
      }

      id = R.id.em_button1;
      Button emButton1 = ViewBindings.findChildViewById(rootView, id);
      if (emButton1 == null) {
        break missingId;
      }

      id = R.id.em_button2;
      Button emButton2 = ViewBindings.findChildViewById(rootView, id);
      if (emButton2 == null) {
        break missingId;
      }

      id = R.id.em_button3;
      Button emButton3 = ViewBindings.findChildViewById(rootView, id);
      if (emButton3 == null) {
        break missingId;
      }

      id = R.id.em_empty_view;
      // Typed as a plain View, so a widget of any class that carries this ID passes the check.
      View emEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (emEmptyView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is used as parentPanel through an unchecked cast. Because this happens before the
      // remaining lookups, a root of another type throws ClassCastException even when scrollView
      // or a later child is also missing.
      MaxHeightLinearLayout parentPanel = (MaxHeightLinearLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_template;
      LinearLayout titleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplate == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so the first and thirteenth arguments refer
      // to one instance.
      return new EmAlertDialogBinding((MaxHeightLinearLayout) rootView, alertTitle, buttonPanel,
          contentPanel, custom, customPanel, emButton1, emButton2, emButton3, emEmptyView, icon,
          message, parentPanel, scrollView, titleTemplate, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
