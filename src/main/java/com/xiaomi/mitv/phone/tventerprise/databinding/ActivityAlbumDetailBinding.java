/*
 * Gives typed, direct access to the views of the activity_album_detail layout, so callers avoid
 * repeated lookups. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind can also be called on a tree inflated elsewhere. bind finds each of the twenty
 * child views by id in a fixed order and passes them to the private constructor. The result
 * exposes the children as public final fields and the root through getRoot. If any child is
 * absent, no binding is made and the exception names the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.view.EmVideoPlayer;
import com.xiaomi.mitv.phone.tventerprise.view.SetItemView;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

/**
 * Implementing ViewBinding lets generic code reach the tree through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityAlbumDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as RelativeLayout because bind casts to that type; it is
   * returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumDetailIv;

  @NonNull
  public final TitleView albumDetailTitle;

  /**
   * Held as a plain View, like anchorShowDuration below, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View anchorCarousel;

  @NonNull
  public final View anchorShowDuration;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SetItemView setItemAllDevices;

  @NonNull
  public final SetItemView setItemCarouselEffect;

  @NonNull
  public final SetItemView setItemGroupCondition;

  @NonNull
  public final SetItemView setItemSelectDevices;

  @NonNull
  public final SetItemView setItemShowDuration;

  /**
   * Typed as NestedScrollView even though it sits among the SetItemView fields. Code that treats
   * it as a SetItemView will not compile.
   */
  @NonNull
  public final NestedScrollView setItemStatus;

  @NonNull
  public final SetItemView setItemVideoBackground;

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

  private ActivityAlbumDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumDetailIv, @NonNull TitleView albumDetailTitle,
      @NonNull View anchorCarousel, @NonNull View anchorShowDuration,
      @NonNull LoadingView loadingView, @NonNull SetItemView setItemAllDevices,
      @NonNull SetItemView setItemCarouselEffect, @NonNull SetItemView setItemGroupCondition,
      @NonNull SetItemView setItemSelectDevices, @NonNull SetItemView setItemShowDuration,
      @NonNull NestedScrollView setItemStatus, @NonNull SetItemView setItemVideoBackground,
      @NonNull SetItemView setItemViewOffline, @NonNull SetItemView setItemViewOfflineTime,
      @NonNull SetItemView setItemViewOnline, @NonNull SetItemView setItemViewOnlineTime,
      @NonNull TextView setItemViewStateTv, @NonNull SetItemView setItemViewTiming,
      @NonNull TextView tvEffectiveDevice, @NonNull EmVideoPlayer video) {
    this.rootView = rootView;
    this.albumDetailIv = albumDetailIv;
    this.albumDetailTitle = albumDetailTitle;
    this.anchorCarousel = anchorCarousel;
    this.anchorShowDuration = anchorShowDuration;
    this.loadingView = loadingView;
    this.setItemAllDevices = setItemAllDevices;
    this.setItemCarouselEffect = setItemCarouselEffect;
    this.setItemGroupCondition = setItemGroupCondition;
    this.setItemSelectDevices = setItemSelectDevices;
    this.setItemShowDuration = setItemShowDuration;
    this.setItemStatus = setItemStatus;
    this.setItemVideoBackground = setItemVideoBackground;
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
   * Returns the same view that was passed to bind, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. The inflater can then build the root's layout
    // params from it without adding the view; the add happens below only when asked.
    View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child fails while the view is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // The labelled block gives every failed lookup one shared exit: break skips the return and
    // falls through to the throw. Lookups run in this order, so only the first missing view in the
    // sequence is reported. For example, if both loading_view and video are absent, id holds
    // R.id.loading_view at the break and the message names it.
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

      id = R.id.anchor_carousel;
      View anchorCarousel = rootView.findViewById(id);
      if (anchorCarousel == null) {
        break missingId;
      }

      id = R.id.anchor_show_duration;
      View anchorShowDuration = rootView.findViewById(id);
      if (anchorShowDuration == null) {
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

      id = R.id.setItem_carousel_effect;
      SetItemView setItemCarouselEffect = rootView.findViewById(id);
      if (setItemCarouselEffect == null) {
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

      id = R.id.setItem_show_duration;
      SetItemView setItemShowDuration = rootView.findViewById(id);
      if (setItemShowDuration == null) {
        break missingId;
      }

      // This id is set_item_status, which does not follow the setItem_ spelling of its neighbours.
      // The layout must use exactly this name or the lookup fails.
      id = R.id.set_item_status;
      NestedScrollView setItemStatus = rootView.findViewById(id);
      if (setItemStatus == null) {
        break missingId;
      }

      id = R.id.setItem_video_background;
      SetItemView setItemVideoBackground = rootView.findViewById(id);
      if (setItemVideoBackground == null) {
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

      // Reached only when all twenty lookups succeeded. The cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityAlbumDetailBinding((RelativeLayout) rootView, albumDetailIv,
          albumDetailTitle, anchorCarousel, anchorShowDuration, loadingView, setItemAllDevices,
          setItemCarouselEffect, setItemGroupCondition, setItemSelectDevices, setItemShowDuration,
          setItemStatus, setItemVideoBackground, setItemViewOffline, setItemViewOfflineTime,
          setItemViewOnline, setItemViewOnlineTime, setItemViewStateTv, setItemViewTiming,
          tvEffectiveDevice, video);
    }
    // getResourceName turns the int id into its package:type/entry name, such as one ending in
    // id/loading_view, which is easier to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
