/*
 * Binds the activity_tv_timeedit layout, a RelativeLayout root with twelve required child views:
 * two RelativeLayouts, four SetItemViews, a NestedScrollView, a TitleView, two TextViews and two
 * SwitchButtons. inflate builds the tree from the layout and hands its root to bind. bind looks up
 * each child by id in a fixed order and stops at the first one missing. It then throws a
 * NullPointerException carrying that view's resource name. Otherwise it passes all twelve views,
 * with the root, to the private constructor, which fills the final public fields that callers
 * read.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;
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

  /**
   * One of four SetItemView fields. They share a type, so only constructor argument position
   * decides which field gets which view.
   */
  @NonNull
  public final SetItemView setItemGroupConditionClose;

  @NonNull
  public final SetItemView setItemGroupConditionOpen;

  /**
   * Typed as a NestedScrollView, unlike the SetItemView fields whose ids share its prefix.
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
   * One of two SwitchButton fields, paired with tvSwitchViewOpen. The tv prefix is used here, as
   * for the two TextViews.
   */
  @NonNull
  public final SwitchButton tvSwitchViewClose;

  @NonNull
  public final SwitchButton tvSwitchViewOpen;

  /**
   * Private, so instances exist only through bind, after every lookup has succeeded.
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
    // With a null parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvTimeeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens in addView, which throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_tv_timeedit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvTimeeditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // The twelve lookups run in constructor order, and each sets id before searching. If only
    // tv_switch_view_open is missing, the first eleven views are found, and the exception names
    // tv_switch_view_open. If rl_switch_device_time_close is missing, nothing else is searched.
    missingId: {
      id = R.id.rl_switch_device_time_close;
      RelativeLayout rlSwitchDeviceTimeClose = (RelativeLayout) rootView.findViewById(id);
      if (rlSwitchDeviceTimeClose == null) {
        break missingId;
      }

      id = R.id.rl_switch_device_time_open;
      RelativeLayout rlSwitchDeviceTimeOpen = (RelativeLayout) rootView.findViewById(id);
      if (rlSwitchDeviceTimeOpen == null) {
        break missingId;
      }

      // These ids mix the setItem_ and set_item spellings. Each must match the layout exactly, or
      // findViewById returns null and binding fails here.
      id = R.id.setItem_group_condition_close;
      SetItemView setItemGroupConditionClose = (SetItemView) rootView.findViewById(id);
      if (setItemGroupConditionClose == null) {
        break missingId;
      }

      id = R.id.setItem_group_condition_open;
      SetItemView setItemGroupConditionOpen = (SetItemView) rootView.findViewById(id);
      if (setItemGroupConditionOpen == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException if a view with this id has a
      // different type.
      id = R.id.set_item_status;
      NestedScrollView setItemStatus = (NestedScrollView) rootView.findViewById(id);
      if (setItemStatus == null) {
        break missingId;
      }

      id = R.id.setItem_view_offline_time;
      SetItemView setItemViewOfflineTime = (SetItemView) rootView.findViewById(id);
      if (setItemViewOfflineTime == null) {
        break missingId;
      }

      id = R.id.setItem_view_online_time;
      SetItemView setItemViewOnlineTime = (SetItemView) rootView.findViewById(id);
      if (setItemViewOnlineTime == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = (TitleView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_switch_device_time_close;
      TextView tvSwitchDeviceTimeClose = (TextView) rootView.findViewById(id);
      if (tvSwitchDeviceTimeClose == null) {
        break missingId;
      }

      id = R.id.tv_switch_device_time_open;
      TextView tvSwitchDeviceTimeOpen = (TextView) rootView.findViewById(id);
      if (tvSwitchDeviceTimeOpen == null) {
        break missingId;
      }

      id = R.id.tv_switch_view_close;
      SwitchButton tvSwitchViewClose = (SwitchButton) rootView.findViewById(id);
      if (tvSwitchViewClose == null) {
        break missingId;
      }

      id = R.id.tv_switch_view_open;
      SwitchButton tvSwitchViewOpen = (SwitchButton) rootView.findViewById(id);
      if (tvSwitchViewOpen == null) {
        break missingId;
      }

      // Several arguments share a type: two RelativeLayouts, four SetItemViews, two TextViews and
      // two SwitchButtons. Swapping two of the same type still compiles but puts views in the
      // wrong fields, so this order must match the constructor's parameters. The root must be a
      // RelativeLayout, or the first cast throws.
      return new ActivityTvTimeeditBinding((RelativeLayout) rootView, rlSwitchDeviceTimeClose,
          rlSwitchDeviceTimeOpen, setItemGroupConditionClose, setItemGroupConditionOpen,
          setItemStatus, setItemViewOfflineTime, setItemViewOnlineTime, titleView,
          tvSwitchDeviceTimeClose, tvSwitchDeviceTimeOpen, tvSwitchViewClose, tvSwitchViewOpen);
    }
    // Reached only by a break. getResourceName expands the saved id into its full package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
