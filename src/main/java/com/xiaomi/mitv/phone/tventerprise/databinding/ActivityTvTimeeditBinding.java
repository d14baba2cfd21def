/*
 * Binds the activity_tv_timeedit layout to typed fields: a RelativeLayout root with twelve
 * required children. Among them are containers, SetItemView rows, text views, SwitchButton views,
 * a TitleView and a NestedScrollView. The inflate overloads build the tree and pass its root to
 * bind. bind looks the children up in a fixed order and builds the binding only when all twelve
 * are found. Otherwise it throws, naming the first one missing.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.view.SetItemView;
import com.xiaomi.mitv.vpa.app.view.SwitchButton;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityTvTimeeditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSwitchDeviceTimeClose;

  @NonNull
  public final RelativeLayout rlSwitchDeviceTimeOpen;

  @NonNull
  public final SetItemView setItemGroupConditionClose;

  @NonNull
  public final SetItemView setItemGroupConditionOpen;

  /**
   * Holds a NestedScrollView, as looked up under set_item_status.
   */
  @NonNull
  public final NestedScrollView setItemStatus;

  @NonNull
  public final SetItemView setItemViewOfflineTime;

  @NonNull
  public final SetItemView setItemViewOnlineTime;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvSwitchDeviceTimeClose;

  @NonNull
  public final TextView tvSwitchDeviceTimeOpen;

  /**
   * This and tvSwitchViewOpen are SwitchButton views, not text views, as bind types them.
   */
  @NonNull
  public final SwitchButton tvSwitchViewClose;

  @NonNull
  public final SwitchButton tvSwitchViewOpen;

  /**
   * Private, so only bind creates instances, after it has found every argument.
   */
  private ActivityTvTimeeditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSwitchDeviceTimeClose,
      @NonNull RelativeLayout rlSwitchDeviceTimeOpen,
      @NonNull SetItemView setItemGroupConditionClose,
      @NonNull SetItemView setItemGroupConditionOpen, @NonNull NestedScrollView setItemStatus,
      @NonNull SetItemView setItemViewOfflineTime, @NonNull SetItemView setItemViewOnlineTime,
      @NonNull TitleView titleView, @NonNull TextView tvSwitchDeviceTimeClose,
      @NonNull TextView tvSwitchDeviceTimeOpen, @NonNull SwitchButton tvSwitchViewClose,
      @NonNull SwitchButton tvSwitchViewOpen) {
    this.rootView = rootView;
    this.rlSwitchDeviceTimeClose = rlSwitchDeviceTimeClose;
    this.rlSwitchDeviceTimeOpen = rlSwitchDeviceTimeOpen;
    this.setItemGroupConditionClose = setItemGroupConditionClose;
    this.setItemGroupConditionOpen = setItemGroupConditionOpen;
    this.setItemStatus = setItemStatus;
    this.setItemViewOfflineTime = setItemViewOfflineTime;
    this.setItemViewOnlineTime = setItemViewOnlineTime;
    this.titleView = titleView;
    this.tvSwitchDeviceTimeClose = tvSwitchDeviceTimeClose;
    this.tvSwitchDeviceTimeOpen = tvSwitchDeviceTimeOpen;
    this.tvSwitchViewClose = tvSwitchViewClose;
    this.tvSwitchViewOpen = tvSwitchViewOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvTimeeditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached, and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvTimeeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params, because the inflater is told not to
    // attach.
    View root = inflater.inflate(R.layout.activity_tv_timeedit, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvTimeeditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that was absent. An
    // assignment moved after its lookup would make the message report the wrong view.
    missingId: {
      id = R.id.rl_switch_device_time_close;
      RelativeLayout rlSwitchDeviceTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchDeviceTimeClose == null) {
        break missingId;
      }

      id = R.id.rl_switch_device_time_open;
      RelativeLayout rlSwitchDeviceTimeOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchDeviceTimeOpen == null) {
        break missingId;
      }

      // The id names here mix setItem_ and set_item_ prefixes. Each lookup must use the exact id
      // from the layout, or it returns null and bind throws.
      id = R.id.setItem_group_condition_close;
      SetItemView setItemGroupConditionClose = ViewBindings.findChildViewById(rootView, id);
      if (setItemGroupConditionClose == null) {
        break missingId;
      }

      id = R.id.setItem_group_condition_open;
      SetItemView setItemGroupConditionOpen = ViewBindings.findChildViewById(rootView, id);
      if (setItemGroupConditionOpen == null) {
        break missingId;
      }

      // Example: if the first four lookups succeed and set_item_status is absent, id holds
      // R.id.set_item_status and the seven later lookups are skipped.
      id = R.id.set_item_status;
      NestedScrollView setItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (setItemStatus == null) {
        break missingId;
      }

      id = R.id.setItem_view_offline_time;
      SetItemView setItemViewOfflineTime = ViewBindings.findChildViewById(rootView, id);
      if (setItemViewOfflineTime == null) {
        break missingId;
      }

      id = R.id.setItem_view_online_time;
      SetItemView setItemViewOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (setItemViewOnlineTime == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_switch_device_time_close;
      TextView tvSwitchDeviceTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDeviceTimeClose == null) {
        break missingId;
      }

      id = R.id.tv_switch_device_time_open;
      TextView tvSwitchDeviceTimeOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDeviceTimeOpen == null) {
        break missingId;
      }

      id = R.id.tv_switch_view_close;
      SwitchButton tvSwitchViewClose = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchViewClose == null) {
        break missingId;
      }

      id = R.id.tv_switch_view_open;
      SwitchButton tvSwitchViewOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchViewOpen == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a RelativeLayout; another type throws
      // ClassCastException here.
      return new ActivityTvTimeeditBinding((RelativeLayout) rootView, rlSwitchDeviceTimeClose,
          rlSwitchDeviceTimeOpen, setItemGroupConditionClose, setItemGroupConditionOpen,
          setItemStatus, setItemViewOfflineTime, setItemViewOnlineTime, titleView,
          tvSwitchDeviceTimeClose, tvSwitchDeviceTimeOpen, tvSwitchViewClose, tvSwitchViewOpen);
    }
    // Reached only by a break. getResourceName gives a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
