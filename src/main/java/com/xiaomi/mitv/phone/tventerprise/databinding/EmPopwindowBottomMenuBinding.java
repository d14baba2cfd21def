/*
 * Binds the em_popwindow_bottom_menu layout, rooted at a RelativeLayout, to six typed children:
 * two RelativeLayout containers, two LinearLayout backgrounds and two TextViews. The ids pair them
 * into a delete group and a switch group. inflate builds the view tree and hands its root to bind,
 * which walks the six ids in a set order. bind constructs the binding only after all six are
 * found, and any absent child ends in a NullPointerException naming the first id that failed, so
 * no partly filled binding is returned.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmPopwindowBottomMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout deleteContainer;

  @NonNull
  public final LinearLayout llDeleteBg;

  @NonNull
  public final LinearLayout llSwitchBg;

  @NonNull
  public final RelativeLayout switchContainer;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSwitch;

  private EmPopwindowBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deleteContainer, @NonNull LinearLayout llDeleteBg,
      @NonNull LinearLayout llSwitchBg, @NonNull RelativeLayout switchContainer,
      @NonNull TextView tvDelete, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.deleteContainer = deleteContainer;
    this.llDeleteBg = llDeleteBg;
    this.llSwitchBg = llSwitchBg;
    this.switchContainer = switchContainer;
    this.tvDelete = tvDelete;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmPopwindowBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmPopwindowBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the view to it is a separate step.
    View root = inflater.inflate(R.layout.em_popwindow_bottom_menu, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmPopwindowBottomMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still set to
    // the view that failed. Success returns from inside the block, so control never falls through
    // to the throw after a complete bind.
    missingId: {
      id = R.id.delete_container;
      RelativeLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.ll_delete_bg;
      LinearLayout llDeleteBg = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteBg == null) {
        break missingId;
      }

      // For example, if ll_delete_bg is found but ll_switch_bg is missing, id equals
      // R.id.ll_switch_bg at the break, and the message ends with that resource name;
      // switch_container, tv_delete and tv_switch are then never checked.
      id = R.id.ll_switch_bg;
      LinearLayout llSwitchBg = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchBg == null) {
        break missingId;
      }

      id = R.id.switch_container;
      RelativeLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new EmPopwindowBottomMenuBinding((RelativeLayout) rootView, deleteContainer, llDeleteBg,
          llSwitchBg, switchContainer, tvDelete, tvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
