/*
 * Binds the em_list_add_device layout into a holder of typed references: bind looks up
 * thirty-three children under the root in a fixed order, and the private constructor stores them
 * in public final fields beside the LinearLayout root. The children are ten RelativeLayouts,
 * nineteen TextViews, two SwitchButtons, one plain View and one LinearLayout. Both inflate
 * overloads create the root and hand it to bind, so every path to an instance runs the same
 * checks. Construction happens only once every lookup succeeds, so callers can use any field
 * without a null check; otherwise bind throws a NullPointerException naming the first missing id.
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
import com.xiaomi.mitv.vpa.app.view.SwitchButton;

public final class EmListAddDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, private and exposed through getRoot with the narrower
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, so ViewGroup methods such as addView work on it without a cast.
   */
  @NonNull
  public final LinearLayout editModeDeviceNameContainer;

  /**
   * This field and the eight rl fields after it are all typed RelativeLayout; each is matched
   * one-for-one with the lookup of the same id in bind.
   */
  @NonNull
  public final RelativeLayout rlAddBuild;

  @NonNull
  public final RelativeLayout rlAddFloor;

  @NonNull
  public final RelativeLayout rlAddRegion;

  /**
   * Among this field and those after it, each one whose name contains Open has a partner
   * containing Close in the same spot with the same type, and bind looks up the Close one of each
   * pair first.
   */
  @NonNull
  public final RelativeLayout rlCloseDeviceTime;

  @NonNull
  public final RelativeLayout rlOpenDeviceTime;

  @NonNull
  public final RelativeLayout rlRepeatDeviceTimeClose;

  @NonNull
  public final RelativeLayout rlRepeatDeviceTimeOpen;

  @NonNull
  public final RelativeLayout rlSwitchDeviceTimeClose;

  @NonNull
  public final RelativeLayout rlSwitchDeviceTimeOpen;

  /**
   * tvBuildTitle starts the title and Info pairs: Build, EditModeDeviceName, Floor and Park each
   * have a TextView and a matching Info TextView.
   */
  @NonNull
  public final TextView tvBuildTitle;

  @NonNull
  public final TextView tvBuildTitleInfo;

  @NonNull
  public final TextView tvCloseDeviceTime;

  @NonNull
  public final TextView tvCloseDeviceTimeInfo;

  /**
   * Typed RelativeLayout, not TextView, so setText and other TextView methods are not available on
   * it; bind's lookup for tv_delete_device casts to RelativeLayout too.
   */
  @NonNull
  public final RelativeLayout tvDeleteDevice;

  @NonNull
  public final TextView tvEditModeDeviceNameTitle;

  @NonNull
  public final TextView tvEditModeDeviceNameTitleInfo;

  @NonNull
  public final TextView tvFloorTitle;

  @NonNull
  public final TextView tvFloorTitleInfo;

  @NonNull
  public final TextView tvOpenDeviceTime;

  @NonNull
  public final TextView tvOpenDeviceTimeInfo;

  @NonNull
  public final TextView tvParkTitle;

  @NonNull
  public final TextView tvParkTitleInfo;

  @NonNull
  public final TextView tvRepeatDeviceTimeClose;

  @NonNull
  public final TextView tvRepeatDeviceTimeInfoClose;

  @NonNull
  public final TextView tvRepeatDeviceTimeInfoOpen;

  @NonNull
  public final TextView tvRepeatDeviceTimeOpen;

  @NonNull
  public final TextView tvSwitchDeviceTimeClose;

  @NonNull
  public final TextView tvSwitchDeviceTimeOpen;

  /**
   * Both switch fields use the imported SwitchButton class rather than a platform widget, so their
   * state methods are whatever that class defines.
   */
  @NonNull
  public final SwitchButton tvSwitchViewClose;

  @NonNull
  public final SwitchButton tvSwitchViewOpen;

  /**
   * Declared as plain View, so only View methods are available and the lookup accepts any view
   * type under this id.
   */
  @NonNull
  public final View underline;

  @NonNull
  public final TextView unnecessaryTips;

  /**
   * Arguments are positional and many share a type, so swapping two TextView parameters here or in
   * bind's call still compiles but wires the wrong views; keep parameter order, field list and
   * lookup order in step when adding a child.
   */
  private EmListAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editModeDeviceNameContainer, @NonNull RelativeLayout rlAddBuild,
      @NonNull RelativeLayout rlAddFloor, @NonNull RelativeLayout rlAddRegion,
      @NonNull RelativeLayout rlCloseDeviceTime, @NonNull RelativeLayout rlOpenDeviceTime,
      @NonNull RelativeLayout rlRepeatDeviceTimeClose,
      @NonNull RelativeLayout rlRepeatDeviceTimeOpen,
      @NonNull RelativeLayout rlSwitchDeviceTimeClose,
      @NonNull RelativeLayout rlSwitchDeviceTimeOpen, @NonNull TextView tvBuildTitle,
      @NonNull TextView tvBuildTitleInfo, @NonNull TextView tvCloseDeviceTime,
      @NonNull TextView tvCloseDeviceTimeInfo, @NonNull RelativeLayout tvDeleteDevice,
      @NonNull TextView tvEditModeDeviceNameTitle,
      @NonNull TextView tvEditModeDeviceNameTitleInfo, @NonNull TextView tvFloorTitle,
      @NonNull TextView tvFloorTitleInfo, @NonNull TextView tvOpenDeviceTime,
      @NonNull TextView tvOpenDeviceTimeInfo, @NonNull TextView tvParkTitle,
      @NonNull TextView tvParkTitleInfo, @NonNull TextView tvRepeatDeviceTimeClose,
      @NonNull TextView tvRepeatDeviceTimeInfoClose,
      @NonNull TextView tvRepeatDeviceTimeInfoOpen, @NonNull TextView tvRepeatDeviceTimeOpen,
      @NonNull TextView tvSwitchDeviceTimeClose, @NonNull TextView tvSwitchDeviceTimeOpen,
      @NonNull SwitchButton tvSwitchViewClose, @NonNull SwitchButton tvSwitchViewOpen,
      @NonNull View underline, @NonNull TextView unnecessaryTips) {
    this.rootView = rootView;
    this.editModeDeviceNameContainer = editModeDeviceNameContainer;
    this.rlAddBuild = rlAddBuild;
    this.rlAddFloor = rlAddFloor;
    this.rlAddRegion = rlAddRegion;
    this.rlCloseDeviceTime = rlCloseDeviceTime;
    this.rlOpenDeviceTime = rlOpenDeviceTime;
    this.rlRepeatDeviceTimeClose = rlRepeatDeviceTimeClose;
    this.rlRepeatDeviceTimeOpen = rlRepeatDeviceTimeOpen;
    this.rlSwitchDeviceTimeClose = rlSwitchDeviceTimeClose;
    this.rlSwitchDeviceTimeOpen = rlSwitchDeviceTimeOpen;
    this.tvBuildTitle = tvBuildTitle;
    this.tvBuildTitleInfo = tvBuildTitleInfo;
    this.tvCloseDeviceTime = tvCloseDeviceTime;
    this.tvCloseDeviceTimeInfo = tvCloseDeviceTimeInfo;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvEditModeDeviceNameTitle = tvEditModeDeviceNameTitle;
    this.tvEditModeDeviceNameTitleInfo = tvEditModeDeviceNameTitleInfo;
    this.tvFloorTitle = tvFloorTitle;
    this.tvFloorTitleInfo = tvFloorTitleInfo;
    this.tvOpenDeviceTime = tvOpenDeviceTime;
    this.tvOpenDeviceTimeInfo = tvOpenDeviceTimeInfo;
    this.tvParkTitle = tvParkTitle;
    this.tvParkTitleInfo = tvParkTitleInfo;
    this.tvRepeatDeviceTimeClose = tvRepeatDeviceTimeClose;
    this.tvRepeatDeviceTimeInfoClose = tvRepeatDeviceTimeInfoClose;
    this.tvRepeatDeviceTimeInfoOpen = tvRepeatDeviceTimeInfoOpen;
    this.tvRepeatDeviceTimeOpen = tvRepeatDeviceTimeOpen;
    this.tvSwitchDeviceTimeClose = tvSwitchDeviceTimeClose;
    this.tvSwitchDeviceTimeOpen = tvSwitchDeviceTimeOpen;
    this.tvSwitchViewClose = tvSwitchViewClose;
    this.tvSwitchViewOpen = tvSwitchViewOpen;
    this.underline = underline;
    this.unnecessaryTips = unnecessaryTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without any lookup, so it is the same object on every call.
    return rootView;
  }

  @NonNull
  public static EmListAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller decides where the root goes and which
    // layout params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmListAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // type without adding the view; the add happens below only when asked.
    View root = inflater.inflate(R.layout.em_list_add_device, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so an inflated layout passes through the same checks as a view
    // bound directly.
    return bind(root);
  }

  @NonNull
  public static EmListAddDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // All thirty-three lookups sit inside this labeled block; any break skips the constructor call
    // and falls through to the error path after the block.
    missingId: {
      // The lookup order sets which id is blamed when several are absent: only the first missing
      // one is reported and the ones after it are never tried.
      id = R.id.edit_mode_device_name_container;
      LinearLayout editModeDeviceNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (editModeDeviceNameContainer == null) {
        break missingId;
      }

      id = R.id.rl_add_build;
      RelativeLayout rlAddBuild = ViewBindings.findChildViewById(rootView, id);
      if (rlAddBuild == null) {
        break missingId;
      }

      id = R.id.rl_add_floor;
      RelativeLayout rlAddFloor = ViewBindings.findChildViewById(rootView, id);
      if (rlAddFloor == null) {
        break missingId;
      }

      id = R.id.rl_add_region;
      RelativeLayout rlAddRegion = ViewBindings.findChildViewById(rootView, id);
      if (rlAddRegion == null) {
        break missingId;
      }

      // Example: if the first four ids resolve but rl_close_device_time does not, id still equals
      // R.id.rl_close_device_time at the break, so the exception names that id and
      // rl_open_device_time is never looked up.
      id = R.id.rl_close_device_time;
      RelativeLayout rlCloseDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDeviceTime == null) {
        break missingId;
      }

      id = R.id.rl_open_device_time;
      RelativeLayout rlOpenDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenDeviceTime == null) {
        break missingId;
      }

      id = R.id.rl_repeat_device_time_close;
      RelativeLayout rlRepeatDeviceTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeatDeviceTimeClose == null) {
        break missingId;
      }

      id = R.id.rl_repeat_device_time_open;
      RelativeLayout rlRepeatDeviceTimeOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeatDeviceTimeOpen == null) {
        break missingId;
      }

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

      id = R.id.tv_build_title;
      TextView tvBuildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildTitle == null) {
        break missingId;
      }

      id = R.id.tv_build_title_info;
      TextView tvBuildTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_close_device_time;
      TextView tvCloseDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDeviceTime == null) {
        break missingId;
      }

      id = R.id.tv_close_device_time_info;
      TextView tvCloseDeviceTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDeviceTimeInfo == null) {
        break missingId;
      }

      // The generic lookup result is cast to RelativeLayout on assignment, so a different view
      // type under this id would fail with ClassCastException instead of reaching the null check.
      id = R.id.tv_delete_device;
      RelativeLayout tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_edit_mode_device_name_title;
      TextView tvEditModeDeviceNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditModeDeviceNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_mode_device_name_title_info;
      TextView tvEditModeDeviceNameTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditModeDeviceNameTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_floor_title;
      TextView tvFloorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorTitle == null) {
        break missingId;
      }

      id = R.id.tv_floor_title_info;
      TextView tvFloorTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_open_device_time;
      TextView tvOpenDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDeviceTime == null) {
        break missingId;
      }

      id = R.id.tv_open_device_time_info;
      TextView tvOpenDeviceTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDeviceTimeInfo == null) {
        break missingId;
      }

      id = R.id.tv_park_title;
      TextView tvParkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParkTitle == null) {
        break missingId;
      }

      id = R.id.tv_park_title_info;
      TextView tvParkTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvParkTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_repeat_device_time_close;
      TextView tvRepeatDeviceTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDeviceTimeClose == null) {
        break missingId;
      }

      id = R.id.tv_repeat_device_time_info_close;
      TextView tvRepeatDeviceTimeInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDeviceTimeInfoClose == null) {
        break missingId;
      }

      id = R.id.tv_repeat_device_time_info_open;
      TextView tvRepeatDeviceTimeInfoOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDeviceTimeInfoOpen == null) {
        break missingId;
      }

      id = R.id.tv_repeat_device_time_open;
      TextView tvRepeatDeviceTimeOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDeviceTimeOpen == null) {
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

      // Each SwitchButton lookup casts to that class, so a platform switch under the same id would
      // fail the cast rather than bind.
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

      // Any view type satisfies this lookup, since the target is plain View; only absence makes it
      // fail.
      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every field will be non-null, which backs the
      // NonNull annotations on the fields.
      id = R.id.unnecessary_tips;
      TextView unnecessaryTips = ViewBindings.findChildViewById(rootView, id);
      if (unnecessaryTips == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; a different root type
      // throws ClassCastException here, after all children were found.
      return new EmListAddDeviceBinding((LinearLayout) rootView, editModeDeviceNameContainer,
          rlAddBuild, rlAddFloor, rlAddRegion, rlCloseDeviceTime, rlOpenDeviceTime,
          rlRepeatDeviceTimeClose, rlRepeatDeviceTimeOpen, rlSwitchDeviceTimeClose,
          rlSwitchDeviceTimeOpen, tvBuildTitle, tvBuildTitleInfo, tvCloseDeviceTime,
          tvCloseDeviceTimeInfo, tvDeleteDevice, tvEditModeDeviceNameTitle,
          tvEditModeDeviceNameTitleInfo, tvFloorTitle, tvFloorTitleInfo, tvOpenDeviceTime,
          tvOpenDeviceTimeInfo, tvParkTitle, tvParkTitleInfo, tvRepeatDeviceTimeClose,
          tvRepeatDeviceTimeInfoClose, tvRepeatDeviceTimeInfoOpen, tvRepeatDeviceTimeOpen,
          tvSwitchDeviceTimeClose, tvSwitchDeviceTimeOpen, tvSwitchViewClose, tvSwitchViewOpen,
          underline, unnecessaryTips);
    }
    // Reached only through a break; getResourceName renders the blamed id as package:type/entry,
    // and the failure is thrown as NullPointerException rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
