/*
 * Binds the device list layout, whose root is a RelativeLayout, to eighteen typed view fields
 * covering buttons, icons, containers, a RecyclerView and text labels. Both inflate overloads
 * create the tree and hand it to bind. bind finds each child by ID in a fixed order, fails fast
 * with an exception naming the first absent ID, and otherwise fills every field through the
 * private constructor. Callers then reach the root through getRoot and the children through the
 * public fields.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class EmFragmentDeviceListBinding implements ViewBinding {
  /**
   * Private, and read through getRoot, whose return type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this is non-null on any instance, because bind checks each
   * lookup before calling the constructor.
   */
  @NonNull
  public final TextView btFilter;

  @NonNull
  public final TextView btManager;

  @NonNull
  public final ImageView ivAddScan;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCompanyIcon;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Found as a ConstraintLayout child, so the view with ID ll_company must be of that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llCompany;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView nameIconExist;

  @NonNull
  public final RelativeLayout rlDeviceInfo;

  @NonNull
  public final RelativeLayout rlFilterResult;

  @NonNull
  public final RecyclerView rvListDevice;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvDeviceTag;

  @NonNull
  public final TextView tvEmptyMsg;

  @NonNull
  public final TextView tvFilterInfo;

  private EmFragmentDeviceListBinding(@NonNull RelativeLayout rootView, @NonNull TextView btFilter,
      @NonNull TextView btManager, @NonNull ImageView ivAddScan, @NonNull ImageView ivClose,
      @NonNull ImageView ivCompanyIcon, @NonNull ImageView ivFilter,
      @NonNull ConstraintLayout llCompany, @NonNull LoadingView loadingView,
      @NonNull TextView nameIconExist, @NonNull RelativeLayout rlDeviceInfo,
      @NonNull RelativeLayout rlFilterResult, @NonNull RecyclerView rvListDevice,
      @NonNull TitleView titleView, @NonNull TextView tvCompanyName, @NonNull TextView tvDeviceNum,
      @NonNull TextView tvDeviceTag, @NonNull TextView tvEmptyMsg, @NonNull TextView tvFilterInfo) {
    this.rootView = rootView;
    this.btFilter = btFilter;
    this.btManager = btManager;
    this.ivAddScan = ivAddScan;
    this.ivClose = ivClose;
    this.ivCompanyIcon = ivCompanyIcon;
    this.ivFilter = ivFilter;
    this.llCompany = llCompany;
    this.loadingView = loadingView;
    this.nameIconExist = nameIconExist;
    this.rlDeviceInfo = rlDeviceInfo;
    this.rlFilterResult = rlFilterResult;
    this.rvListDevice = rvListDevice;
    this.titleView = titleView;
    this.tvCompanyName = tvCompanyName;
    this.tvDeviceNum = tvDeviceNum;
    this.tvDeviceTag = tvDeviceTag;
    this.tvEmptyMsg = tvEmptyMsg;
    this.tvFilterInfo = tvFilterInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the layout attributes on the layout's root element are not
   * applied as LayoutParams.
   */
  @NonNull
  public static EmFragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not parent. Attaching is done
    // afterwards only on request.
    View root = inflater.inflate(R.layout.em_fragment_device_list, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eighteen lookups run in alphabetical ID order from bt_filter to tv_filter_info. If several
   * views are absent, the exception names the earliest in that order.
   */
  @NonNull
  public static EmFragmentDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_filter;
      TextView btFilter = ViewBindings.findChildViewById(rootView, id);
      if (btFilter == null) {
        break missingId;
      }

      id = R.id.bt_manager;
      TextView btManager = ViewBindings.findChildViewById(rootView, id);
      if (btManager == null) {
        break missingId;
      }

      id = R.id.iv_add_scan;
      ImageView ivAddScan = ViewBindings.findChildViewById(rootView, id);
      if (ivAddScan == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_company_icon;
      ImageView ivCompanyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyIcon == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_company;
      ConstraintLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      // R.id.loading_view is one constant shared by every layout that uses that ID name.
      // findChildViewById searches only beneath rootView, so it finds this layout's view.
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.name_icon_exist;
      TextView nameIconExist = ViewBindings.findChildViewById(rootView, id);
      if (nameIconExist == null) {
        break missingId;
      }

      id = R.id.rl_device_info;
      RelativeLayout rlDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceInfo == null) {
        break missingId;
      }

      id = R.id.rl_filter_result;
      RelativeLayout rlFilterResult = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterResult == null) {
        break missingId;
      }

      id = R.id.rv_list_device;
      RecyclerView rvListDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvListDevice == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_device_tag;
      TextView tvDeviceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTag == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      id = R.id.tv_filter_info;
      TextView tvFilterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterInfo == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded. The cast requires the layout's root
      // element to be a RelativeLayout, otherwise a ClassCastException is thrown.
      return new EmFragmentDeviceListBinding((RelativeLayout) rootView, btFilter, btManager,
          ivAddScan, ivClose, ivCompanyIcon, ivFilter, llCompany, loadingView, nameIconExist,
          rlDeviceInfo, rlFilterResult, rvListDevice, titleView, tvCompanyName, tvDeviceNum,
          tvDeviceTag, tvEmptyMsg, tvFilterInfo);
    }
    // id still holds the ID of the lookup that failed, because it is declared outside the labeled
    // block. For example, an absent rv_list_device yields a name ending in id/rv_list_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
