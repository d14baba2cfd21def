/*
 * Holds typed references into the common_dialog_filter_view layout: a ScrollView root with four
 * TagFlexboxLayout children, a LinearLayout and four TextViews. Both inflate overloads pass their
 * result to bind. bind resolves the nine children in a fixed order and fails on the first one it
 * cannot find, so a binding object exists only when every field is non-null. The fields are final
 * and set once in the private constructor, so bind and inflate are the only ways to get an
 * instance.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.logic.common.R;
import com.xiaomi.mitv.vpa.app.view.TagFlexboxLayout;

public final class CommonDialogFilterViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TagFlexboxLayout flBuild;

  @NonNull
  public final TagFlexboxLayout flDevice;

  @NonNull
  public final TagFlexboxLayout flFloor;

  @NonNull
  public final TagFlexboxLayout flRegion;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final TextView tvChooseBuild;

  @NonNull
  public final TextView tvChooseDeviceType;

  @NonNull
  public final TextView tvChooseFloor;

  @NonNull
  public final TextView tvChooseRegion;

  private CommonDialogFilterViewBinding(@NonNull ScrollView rootView,
      @NonNull TagFlexboxLayout flBuild, @NonNull TagFlexboxLayout flDevice,
      @NonNull TagFlexboxLayout flFloor, @NonNull TagFlexboxLayout flRegion,
      @NonNull LinearLayout llFilter, @NonNull TextView tvChooseBuild,
      @NonNull TextView tvChooseDeviceType, @NonNull TextView tvChooseFloor,
      @NonNull TextView tvChooseRegion) {
    this.rootView = rootView;
    this.flBuild = flBuild;
    this.flDevice = flDevice;
    this.flFloor = flFloor;
    this.flRegion = flRegion;
    this.llFilter = llFilter;
    this.tvChooseBuild = tvChooseBuild;
    this.tvChooseDeviceType = tvChooseDeviceType;
    this.tvChooseFloor = tvChooseFloor;
    this.tvChooseRegion = tvChooseRegion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, which leaves the caller to place
    // getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for the root's layout params during inflation. The
    // root is added separately below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.common_dialog_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFilterViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and each one overwrites id, so the exception after the block
    // names the first child that was not found. If fl_build and fl_device are present but fl_floor
    // is missing, the six IDs after it are never searched.
    missingId: {
      id = R.id.fl_build;
      TagFlexboxLayout flBuild = ViewBindings.findChildViewById(rootView, id);
      if (flBuild == null) {
        break missingId;
      }

      id = R.id.fl_device;
      TagFlexboxLayout flDevice = ViewBindings.findChildViewById(rootView, id);
      if (flDevice == null) {
        break missingId;
      }

      id = R.id.fl_floor;
      TagFlexboxLayout flFloor = ViewBindings.findChildViewById(rootView, id);
      if (flFloor == null) {
        break missingId;
      }

      id = R.id.fl_region;
      TagFlexboxLayout flRegion = ViewBindings.findChildViewById(rootView, id);
      if (flRegion == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.tv_choose_build;
      TextView tvChooseBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBuild == null) {
        break missingId;
      }

      id = R.id.tv_choose_device_type;
      TextView tvChooseDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_choose_floor;
      TextView tvChooseFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFloor == null) {
        break missingId;
      }

      id = R.id.tv_choose_region;
      TextView tvChooseRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseRegion == null) {
        break missingId;
      }

      // The ScrollView cast succeeds only when the view given to bind has the layout's root type.
      // Any other root type throws ClassCastException instead of the missing-view error.
      return new CommonDialogFilterViewBinding((ScrollView) rootView, flBuild, flDevice, flFloor,
          flRegion, llFilter, tvChooseBuild, tvChooseDeviceType, tvChooseFloor, tvChooseRegion);
    }
    // Converts the ID still held in id into its full package:type/entry resource name, so the
    // exception text points at the exact child that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
