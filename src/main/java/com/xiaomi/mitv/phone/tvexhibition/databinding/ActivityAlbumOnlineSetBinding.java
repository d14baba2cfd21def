/*
 * Binds the activity_album_online_set layout to typed fields: its title, description text, list,
 * loading view, and the setting rows for timing, online and offline values and device selection.
 * Callers get an instance from inflate or bind. bind resolves every required view under the root
 * and then either builds the binding through the private constructor or throws an exception naming
 * the first absent id. The root view must be a RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.phone.tventerprise.view.SetItemView;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityAlbumOnlineSetBinding implements ViewBinding {
  /**
   * The root handed back by getRoot; every other field is a child found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Bound here but not configured; nothing in this class sets an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SetItemView setItemAllDevices;

  @NonNull
  public final SetItemView setItemGroupCondition;

  @NonNull
  public final SetItemView setItemSelectDevices;

  /**
   * setItemStatus is a NestedScrollView rather than a SetItemView, despite the shared prefix.
   */
  @NonNull
  public final NestedScrollView setItemStatus;

  @NonNull
  public final SetItemView setItemViewOffline;

  @NonNull
  public final SetItemView setItemViewOfflineTime;

  @NonNull
  public final SetItemView setItemViewOnline;

  @NonNull
  public final SetItemView setItemViewOnlineTime;

  @NonNull
  public final SetItemView setItemViewTiming;

  @NonNull
  public final TextView textViewDes;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvEffectiveDevice;

  /**
   * Reachable only from bind, so every field is non-null once an instance exists.
   */
  private ActivityAlbumOnlineSetBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SetItemView setItemAllDevices, @NonNull SetItemView setItemGroupCondition,
      @NonNull SetItemView setItemSelectDevices, @NonNull NestedScrollView setItemStatus,
      @NonNull SetItemView setItemViewOffline, @NonNull SetItemView setItemViewOfflineTime,
      @NonNull SetItemView setItemViewOnline, @NonNull SetItemView setItemViewOnlineTime,
      @NonNull SetItemView setItemViewTiming, @NonNull TextView textViewDes,
      @NonNull TitleView titleView, @NonNull TextView tvEffectiveDevice) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.setItemAllDevices = setItemAllDevices;
    this.setItemGroupCondition = setItemGroupCondition;
    this.setItemSelectDevices = setItemSelectDevices;
    this.setItemStatus = setItemStatus;
    this.setItemViewOffline = setItemViewOffline;
    this.setItemViewOfflineTime = setItemViewOfflineTime;
    this.setItemViewOnline = setItemViewOnline;
    this.setItemViewOnlineTime = setItemViewOnlineTime;
    this.setItemViewTiming = setItemViewTiming;
    this.textViewDes = textViewDes;
    this.titleView = titleView;
    this.tvEffectiveDevice = tvEffectiveDevice;
  }

  /**
   * Returns the same RelativeLayout object that bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach, so the root's XML layout params are
   * dropped.
   */
  @NonNull
  public static ActivityAlbumOnlineSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumOnlineSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind needs; with true, the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_album_online_set, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the resource name when a required view is missing, and
   * ClassCastException when the root is not a RelativeLayout.
   */
  @NonNull
  public static ActivityAlbumOnlineSetBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path below can report exactly which id failed.
    int id;
    // Lookups run from loading_view first to tv_effective_device last. For example, with
    // text_view_des absent, the eleven earlier lookups succeed, the break fires, and title_view
    // and tv_effective_device are never searched.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.setItem_all_devices;
      SetItemView setItemAllDevices = rootView.findViewById(id);
      if (setItemAllDevices == null) {
        break missingId;
      }

      id = R.id.setItem_group_condition;
      SetItemView setItemGroupCondition = rootView.findViewById(id);
      if (setItemGroupCondition == null) {
        break missingId;
      }

      id = R.id.setItem_select_devices;
      SetItemView setItemSelectDevices = rootView.findViewById(id);
      if (setItemSelectDevices == null) {
        break missingId;
      }

      id = R.id.set_item_status;
      NestedScrollView setItemStatus = rootView.findViewById(id);
      if (setItemStatus == null) {
        break missingId;
      }

      id = R.id.setItem_view_offline;
      SetItemView setItemViewOffline = rootView.findViewById(id);
      if (setItemViewOffline == null) {
        break missingId;
      }

      id = R.id.setItem_view_offline_time;
      SetItemView setItemViewOfflineTime = rootView.findViewById(id);
      if (setItemViewOfflineTime == null) {
        break missingId;
      }

      id = R.id.setItem_view_online;
      SetItemView setItemViewOnline = rootView.findViewById(id);
      if (setItemViewOnline == null) {
        break missingId;
      }

      id = R.id.setItem_view_online_time;
      SetItemView setItemViewOnlineTime = rootView.findViewById(id);
      if (setItemViewOnlineTime == null) {
        break missingId;
      }

      id = R.id.setItem_view_timing;
      SetItemView setItemViewTiming = rootView.findViewById(id);
      if (setItemViewTiming == null) {
        break missingId;
      }

      id = R.id.text_view_des;
      TextView textViewDes = rootView.findViewById(id);
      if (textViewDes == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_effective_device;
      TextView tvEffectiveDevice = rootView.findViewById(id);
      if (tvEffectiveDevice == null) {
        break missingId;
      }

      // Every lookup succeeded here; the arguments must follow the constructor's parameter order
      // exactly.
      return new ActivityAlbumOnlineSetBinding((RelativeLayout) rootView, loadingView, recyclerView,
          setItemAllDevices, setItemGroupCondition, setItemSelectDevices, setItemStatus,
          setItemViewOffline, setItemViewOfflineTime, setItemViewOnline, setItemViewOnlineTime,
          setItemViewTiming, textViewDes, titleView, tvEffectiveDevice);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
