/*
 * Binds the add-floor screen layout, whose root is a ScrollView, to a holder of eight required
 * children: an edit-name background, two tag flexbox layouts, a title bar, three texts and an
 * editable text. inflate builds the tree and calls bind, which finds each child in a fixed order
 * and throws on the first absent one, so a returned holder has every field set. Callers use
 * getRoot as the content view and read or fill the flexboxes and the edit field through the public
 * fields.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.TagFlexboxLayout;
import com.xiaomi.mitv.vpa.app.view.TitleView;

import miuix.androidbasewidget.widget.EditText;

public final class EmActivityAddFloorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as a plain View, so any view class with this id passes; only its presence is checked.
   */
  @NonNull
  public final View bgEditName;

  @NonNull
  public final TagFlexboxLayout flBuild;

  @NonNull
  public final TagFlexboxLayout flRegion;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final TextView tvChooseBuild;

  @NonNull
  public final TextView tvChooseRegion;

  @NonNull
  public final TextView tvDeviceTitle;

  /**
   * A miuix EditText, not the platform one; the lookup casts to this class, so the layout must
   * declare a view of this type.
   */
  @NonNull
  public final EditText tvDeviceTitleInfo;

  private EmActivityAddFloorBinding(@NonNull ScrollView rootView, @NonNull View bgEditName,
      @NonNull TagFlexboxLayout flBuild, @NonNull TagFlexboxLayout flRegion,
      @NonNull TitleView titleBar, @NonNull TextView tvChooseBuild, @NonNull TextView tvChooseRegion,
      @NonNull TextView tvDeviceTitle, @NonNull EditText tvDeviceTitleInfo) {
    this.rootView = rootView;
    this.bgEditName = bgEditName;
    this.flBuild = flBuild;
    this.flRegion = flRegion;
    this.titleBar = titleBar;
    this.tvChooseBuild = tvChooseBuild;
    this.tvChooseRegion = tvChooseRegion;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDeviceTitleInfo = tvDeviceTitleInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityAddFloorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ScrollView root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityAddFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_activity_add_floor, parent, false);
    // The inflater never attaches; this add does, and it needs a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityAddFloorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, so if fl_region and tv_choose_build
      // are both missing, the exception names fl_region.
      id = R.id.bg_edit_name;
      View bgEditName = ViewBindings.findChildViewById(rootView, id);
      if (bgEditName == null) {
        break missingId;
      }

      id = R.id.fl_build;
      // Both flexbox fields use the same class; the lookup casts to it, so a plain layout with
      // this id throws ClassCastException instead of returning null.
      TagFlexboxLayout flBuild = ViewBindings.findChildViewById(rootView, id);
      if (flBuild == null) {
        break missingId;
      }

      id = R.id.fl_region;
      TagFlexboxLayout flRegion = ViewBindings.findChildViewById(rootView, id);
      if (flRegion == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_choose_build;
      TextView tvChooseBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBuild == null) {
        break missingId;
      }

      id = R.id.tv_choose_region;
      TextView tvChooseRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseRegion == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_title_info;
      // Last check; reaching the return means all eight lookups found a view.
      EditText tvDeviceTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitleInfo == null) {
        break missingId;
      }

      // The root itself is never looked up by id; it must be a ScrollView, or the cast throws.
      return new EmActivityAddFloorBinding((ScrollView) rootView, bgEditName, flBuild, flRegion,
          titleBar, tvChooseBuild, tvChooseRegion, tvDeviceTitle, tvDeviceTitleInfo);
    }
    // id holds the failing lookup, so the message reports that one name even when later views are
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
