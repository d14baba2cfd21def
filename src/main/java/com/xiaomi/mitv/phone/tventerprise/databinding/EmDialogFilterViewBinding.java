/*
 * Binds the filter dialog layout, whose root is a ScrollView, to typed fields for nine child
 * views. Both inflate overloads build the view tree and end in bind. bind can also be called on a
 * tree inflated elsewhere. It finds each child by ID and passes them to the private constructor,
 * or throws naming the first ID it could not find.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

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

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.TagFlexboxLayout;

public final class EmDialogFilterViewBinding implements ViewBinding {
  /**
   * Private, and read through getRoot, whose return type is narrowed to ScrollView so callers need
   * no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Public view fields are set only by the constructor, which only bind calls, after every lookup
   * returned non-null.
   */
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

  private EmDialogFilterViewBinding(@NonNull ScrollView rootView, @NonNull TagFlexboxLayout flBuild,
      @NonNull TagFlexboxLayout flDevice, @NonNull TagFlexboxLayout flFloor,
      @NonNull TagFlexboxLayout flRegion, @NonNull LinearLayout llFilter,
      @NonNull TextView tvChooseBuild, @NonNull TextView tvChooseDeviceType,
      @NonNull TextView tvChooseFloor, @NonNull TextView tvChooseRegion) {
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
  public static EmDialogFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static EmDialogFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater still takes layout params from parent but
    // returns the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.em_dialog_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical ID order and stop at the first null. For example, if fl_floor and
   * tv_choose_region are both absent, only fl_floor is reported. findChildViewById searches
   * beneath rootView, not rootView itself.
   */
  @NonNull
  public static EmDialogFilterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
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

      // The cast requires the layout's root element to be a ScrollView, otherwise a
      // ClassCastException is thrown here.
      return new EmDialogFilterViewBinding((ScrollView) rootView, flBuild, flDevice, flFloor,
          flRegion, llFilter, tvChooseBuild, tvChooseDeviceType, tvChooseFloor, tvChooseRegion);
    }
    // id is declared outside the labeled block so it still holds the failed ID after break.
    // getResourceName turns it into a name of the form package:id/fl_floor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
