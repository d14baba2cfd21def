/*
 * Binds the views of the album detail layout to typed final fields, so callers reach them without
 * their own lookups. inflate builds the view tree and hands it to bind. bind looks up each
 * required view by id, fails at once if any is absent, and passes them all to the private
 * constructor. The instance then only exposes the fields and the root. The root must be a
 * RelativeLayout, because bind casts it to one.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.EmVideoPlayer;
import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.phone.tventerprise.view.SetItemView;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityAlbumDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the top of the inflated tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumDetailIv;

  @NonNull
  public final TitleView albumDetailTitle;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SetItemView setItemAllDevices;

  @NonNull
  public final SetItemView setItemGroupCondition;

  @NonNull
  public final SetItemView setItemSelectDevices;

  /**
   * This is a NestedScrollView, not a SetItemView, even though it shares the setItem prefix with
   * its neighbours.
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
  public final TextView setItemViewStateTv;

  @NonNull
  public final SetItemView setItemViewTiming;

  @NonNull
  public final TextView tvEffectiveDevice;

  @NonNull
  public final EmVideoPlayer video;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityAlbumDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumDetailIv, @NonNull TitleView albumDetailTitle,
      @NonNull LoadingView loadingView, @NonNull SetItemView setItemAllDevices,
      @NonNull SetItemView setItemGroupCondition, @NonNull SetItemView setItemSelectDevices,
      @NonNull NestedScrollView setItemStatus, @NonNull SetItemView setItemViewOffline,
      @NonNull SetItemView setItemViewOfflineTime, @NonNull SetItemView setItemViewOnline,
      @NonNull SetItemView setItemViewOnlineTime, @NonNull TextView setItemViewStateTv,
      @NonNull SetItemView setItemViewTiming, @NonNull TextView tvEffectiveDevice,
      @NonNull EmVideoPlayer video) {
    this.rootView = rootView;
    this.albumDetailIv = albumDetailIv;
    this.albumDetailTitle = albumDetailTitle;
    this.loadingView = loadingView;
    this.setItemAllDevices = setItemAllDevices;
    this.setItemGroupCondition = setItemGroupCondition;
    this.setItemSelectDevices = setItemSelectDevices;
    this.setItemStatus = setItemStatus;
    this.setItemViewOffline = setItemViewOffline;
    this.setItemViewOfflineTime = setItemViewOfflineTime;
    this.setItemViewOnline = setItemViewOnline;
    this.setItemViewOnlineTime = setItemViewOnlineTime;
    this.setItemViewStateTv = setItemViewStateTv;
    this.setItemViewTiming = setItemViewTiming;
    this.tvEffectiveDevice = tvEffectiveDevice;
    this.video = video;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, the type that bind's cast has already
   * checked.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; the parent only supplies layout params, and attaching is done by hand next.
    View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order; the first absent one ends the
   * search, and no later id is tried.
   */
  @NonNull
  public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id;
    // Each break leaves this block and skips the return, landing on the error path below.
    missingId: {
      id = R.id.album_detail_iv;
      ImageView albumDetailIv = rootView.findViewById(id);
      if (albumDetailIv == null) {
        break missingId;
      }

      id = R.id.album_detail_title;
      TitleView albumDetailTitle = rootView.findViewById(id);
      if (albumDetailTitle == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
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

      id = R.id.setItem_view_state_tv;
      TextView setItemViewStateTv = rootView.findViewById(id);
      if (setItemViewStateTv == null) {
        break missingId;
      }

      id = R.id.setItem_view_timing;
      SetItemView setItemViewTiming = rootView.findViewById(id);
      if (setItemViewTiming == null) {
        break missingId;
      }

      id = R.id.tv_effective_device;
      TextView tvEffectiveDevice = rootView.findViewById(id);
      if (tvEffectiveDevice == null) {
        break missingId;
      }

      id = R.id.video;
      EmVideoPlayer video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, even when
      // every child view was found.
      return new ActivityAlbumDetailBinding((RelativeLayout) rootView, albumDetailIv,
          albumDetailTitle, loadingView, setItemAllDevices, setItemGroupCondition,
          setItemSelectDevices, setItemStatus, setItemViewOffline, setItemViewOfflineTime,
          setItemViewOnline, setItemViewOnlineTime, setItemViewStateTv, setItemViewTiming,
          tvEffectiveDevice, video);
    }
    // getResourceName yields package:id/entry. For example, if album_detail_title is missing, id
    // still holds R.id.album_detail_title, and the message ends with the package name followed by
    // id/album_detail_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
