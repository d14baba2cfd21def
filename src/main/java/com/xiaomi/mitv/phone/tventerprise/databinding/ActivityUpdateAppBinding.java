/*
 * Binds the activity_update_app layout to public fields: a ConstraintLayout root with two
 * LinearLayout containers, three TextViews and a TitleView. Either inflate overload builds the
 * tree and hands its root to bind. bind requires all six children, in a fixed order, before
 * calling the private constructor. Otherwise it throws, naming the first id it could not find.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fixBugContainer;

  /**
   * Looked up under fix_bug_content_Tv, with a capital T. The lookup must match that exact id, or
   * bind fails.
   */
  @NonNull
  public final TextView fixBugContentTv;

  @NonNull
  public final LinearLayout newFunctionContainer;

  @NonNull
  public final TextView newFunctionContentTv;

  @NonNull
  public final TitleView titleView;

  /**
   * A TextView, although it is looked up under update_btu.
   */
  @NonNull
  public final TextView updateBtu;

  /**
   * Private, so instances come only from bind, after it has found every argument.
   */
  private ActivityUpdateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fixBugContainer, @NonNull TextView fixBugContentTv,
      @NonNull LinearLayout newFunctionContainer, @NonNull TextView newFunctionContentTv,
      @NonNull TitleView titleView, @NonNull TextView updateBtu) {
    this.rootView = rootView;
    this.fixBugContainer = fixBugContainer;
    this.fixBugContentTv = fixBugContentTv;
    this.newFunctionContainer = newFunctionContainer;
    this.newFunctionContentTv = newFunctionContentTv;
    this.titleView = titleView;
    this.updateBtu = updateBtu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only lends layout params for the root here.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming exactly the absent
    // view, which the message below reports.
    missingId: {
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

      // Example: if the four container and content lookups succeed but title_view is absent, id
      // holds R.id.title_view and update_btu is never looked up.
      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.update_btu;
      TextView updateBtu = ViewBindings.findChildViewById(rootView, id);
      if (updateBtu == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a ConstraintLayout.
      return new ActivityUpdateAppBinding((ConstraintLayout) rootView, fixBugContainer,
          fixBugContentTv, newFunctionContainer, newFunctionContentTv, titleView, updateBtu);
    }
    // Reached only by a break. getResourceName converts the numeric id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
