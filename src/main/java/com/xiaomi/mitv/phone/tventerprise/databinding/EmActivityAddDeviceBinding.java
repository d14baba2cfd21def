/*
 * Gives typed access to the views of the em_activity_add_device layout. The inflate overloads
 * build the tree and pass its root to bind. bind finds eight children by id in a fixed order and
 * then creates the binding through the private constructor. The first child it cannot find stops
 * binding with an exception naming that id.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

/**
 * 添加设备
 */
public final class EmActivityAddDeviceBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTips;

  @NonNull
  public final ImageView ivAddDevice;

  /**
   * A LinearLayout despite its rl prefix, so RelativeLayout-specific code cannot use it.
   */
  @NonNull
  public final LinearLayout rlEditName;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final TextView tvAddDeviceDesc;

  @NonNull
  public final TextView tvAddDeviceTitle;

  @NonNull
  public final TextView tvDeviceTitle;

  /**
   * An EditText despite its tv prefix, and the only editable field in the binding.
   */
  @NonNull
  public final EditText tvDeviceTitleInfo;

  /**
   * Assigns fields only; bind guarantees that none of them is null.
   */
  private EmActivityAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView addTips,
      @NonNull ImageView ivAddDevice, @NonNull LinearLayout rlEditName,
      @NonNull TitleView titleBar, @NonNull TextView tvAddDeviceDesc,
      @NonNull TextView tvAddDeviceTitle, @NonNull TextView tvDeviceTitle,
      @NonNull EditText tvDeviceTitleInfo) {
    this.rootView = rootView;
    this.addTips = addTips;
    this.ivAddDevice = ivAddDevice;
    this.rlEditName = rlEditName;
    this.titleBar = titleBar;
    this.tvAddDeviceDesc = tvAddDeviceDesc;
    this.tvAddDeviceTitle = tvAddDeviceTitle;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDeviceTitleInfo = tvDeviceTitleInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.em_activity_add_device, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityAddDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // Every failed lookup breaks to the shared throw. The order decides which id is named; for
    // example, missing title_bar is reported before a missing tv_device_title_info.
    missingId: {
      id = R.id.add_tips;
      TextView addTips = rootView.findViewById(id);
      if (addTips == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = rootView.findViewById(id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.rl_edit_name;
      LinearLayout rlEditName = rootView.findViewById(id);
      if (rlEditName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_device_desc;
      TextView tvAddDeviceDesc = rootView.findViewById(id);
      if (tvAddDeviceDesc == null) {
        break missingId;
      }

      id = R.id.tv_add_device_title;
      TextView tvAddDeviceTitle = rootView.findViewById(id);
      if (tvAddDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = rootView.findViewById(id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_title_info;
      EditText tvDeviceTitleInfo = rootView.findViewById(id);
      if (tvDeviceTitleInfo == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new EmActivityAddDeviceBinding((LinearLayout) rootView, addTips, ivAddDevice,
          rlEditName, titleBar, tvAddDeviceDesc, tvAddDeviceTitle, tvDeviceTitle, tvDeviceTitleInfo);
    }
    // Resolves the int id into its full resource name so the error identifies the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
