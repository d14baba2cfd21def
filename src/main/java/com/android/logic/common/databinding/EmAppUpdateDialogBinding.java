/*
 * Wraps the root LinearLayout of the em_app_update_dialog layout together with ten child views
 * found in it by id, so callers reach each view through a final field instead of repeated lookups.
 * The one-argument inflate delegates to the three-argument inflate. That method inflates the
 * layout, attaches it only when asked, and hands the root to bind. bind can also be called
 * directly on a view inflated elsewhere. bind resolves the children in a fixed order and builds
 * the binding only when all of them are present; the first absent id ends the lookup and is
 * reported by resource name in a NullPointerException.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.logic.common.R;

/**
 * Generated class from view-binding for {@code em_app_update_dialog.xml} layout file.
 */
public final class EmAppUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtu;

  @NonNull
  public final LinearLayout fixBugContainer;

  @NonNull
  public final TextView fixBugContentTv;

  @NonNull
  public final TextView forceUpdateBtu;

  @NonNull
  public final LinearLayout forceUpdateContainer;

  @NonNull
  public final LinearLayout newFunctionContainer;

  @NonNull
  public final TextView newFunctionContentTv;

  @NonNull
  public final TextView normalUpdateBtu;

  @NonNull
  public final LinearLayout normalUpdateContainer;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the fields are final and set once here.
   */
  private EmAppUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtu,
      @NonNull LinearLayout fixBugContainer, @NonNull TextView fixBugContentTv,
      @NonNull TextView forceUpdateBtu, @NonNull LinearLayout forceUpdateContainer,
      @NonNull LinearLayout newFunctionContainer, @NonNull TextView newFunctionContentTv,
      @NonNull TextView normalUpdateBtu, @NonNull LinearLayout normalUpdateContainer,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtu = cancelBtu;
    this.fixBugContainer = fixBugContainer;
    this.fixBugContentTv = fixBugContentTv;
    this.forceUpdateBtu = forceUpdateBtu;
    this.forceUpdateContainer = forceUpdateContainer;
    this.newFunctionContainer = newFunctionContainer;
    this.newFunctionContentTv = newFunctionContentTv;
    this.normalUpdateBtu = normalUpdateBtu;
    this.normalUpdateContainer = normalUpdateContainer;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the layout's top-level view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent until the caller
   * adds it somewhere.
   */
  @NonNull
  public static EmAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout parameters but always false for attaching, then attaches below via
    // addView when asked; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.em_app_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmAppUpdateDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if both cancel_btu and title_tv
      // are absent only cancel_btu is named in the exception.
      id = R.id.cancel_btu;
      TextView cancelBtu = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtu == null) {
        break missingId;
      }

      id = R.id.fix_bug_container;
      LinearLayout fixBugContainer = ViewBindings.findChildViewById(rootView, id);
      if (fixBugContainer == null) {
        break missingId;
      }

      id = R.id.fix_bug_content_Tv;
      TextView fixBugContentTv = ViewBindings.findChildViewById(rootView, id);
      if (fixBugContentTv == null) {
        break missingId;
      }

      id = R.id.force_update_btu;
      TextView forceUpdateBtu = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateBtu == null) {
        break missingId;
      }

      id = R.id.force_update_container;
      LinearLayout forceUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateContainer == null) {
        break missingId;
      }

      id = R.id.new_function_container;
      LinearLayout newFunctionContainer = ViewBindings.findChildViewById(rootView, id);
      if (newFunctionContainer == null) {
        break missingId;
      }

      id = R.id.new_function_content_Tv;
      TextView newFunctionContentTv = ViewBindings.findChildViewById(rootView, id);
      if (newFunctionContentTv == null) {
        break missingId;
      }

      id = R.id.normal_update_btu;
      TextView normalUpdateBtu = ViewBindings.findChildViewById(rootView, id);
      if (normalUpdateBtu == null) {
        break missingId;
      }

      id = R.id.normal_update_container;
      LinearLayout normalUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalUpdateContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new EmAppUpdateDialogBinding((LinearLayout) rootView, cancelBtu, fixBugContainer,
          fixBugContentTv, forceUpdateBtu, forceUpdateContainer, newFunctionContainer,
          newFunctionContentTv, normalUpdateBtu, normalUpdateContainer, titleTv);
    }
    // Reached only via break, so id is the first id whose view was not found; getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
