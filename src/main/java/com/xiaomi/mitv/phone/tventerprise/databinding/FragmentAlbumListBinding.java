/*
 * Holds typed references to the 31 children of the fragment_album_list layout, whose root is a
 * RelativeLayout. The children range from plain TextViews and ImageViews to ConstraintLayout,
 * NestedScrollView, SwipeRefreshLayout, an androidx RecyclerView, and the imported LoadingView and
 * TitleView classes. inflate creates the layout and hands its root to bind, which looks up each
 * child in the written order and throws on the first one missing, so a constructed instance always
 * has every field filled. The private constructor only stores what bind found, and getRoot returns
 * the root.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class FragmentAlbumListBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot. It is a different object from
   * the RelativeLayout fields rlFilterResult, rlPictureInfo and scrollRl, which bind finds by id
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addDevice;

  @NonNull
  public final TextView adminCount;

  @NonNull
  public final ImageView albumAddBtn;

  @NonNull
  public final TextView btFilter;

  @NonNull
  public final TextView btManager;

  @NonNull
  public final ConstraintLayout companyDevice;

  @NonNull
  public final ConstraintLayout companyNameLl;

  @NonNull
  public final NestedScrollView coordinator;

  @NonNull
  public final ImageView exhibitionCompanyLogo;

  @NonNull
  public final TextView exhibitionCompanyLogoExist;

  @NonNull
  public final TextView exhibitionCompanyName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView manageDevice;

  /**
   * This is the androidx RecyclerView, unlike vAlbumList in FragmentAlbumManagerBinding, which is
   * declared with a different RecyclerView class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFilterResult;

  @NonNull
  public final RelativeLayout rlPictureInfo;

  @NonNull
  public final RelativeLayout scrollRl;

  @NonNull
  public final LinearLayout statusLl;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final LinearLayout topAppInfo;

  @NonNull
  public final ImageView topAvatar;

  @NonNull
  public final TextView topName;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvDeviceTag;

  @NonNull
  public final TextView tvFilterInfo;

  @NonNull
  public final TextView tvPictureNum;

  /**
   * uploadStatusFl, uploadStatusIv and uploadStatusTv are the last three lookups in bind, so any
   * missing child earlier in the list is reported before these three are even checked.
   */
  @NonNull
  public final FrameLayout uploadStatusFl;

  @NonNull
  public final ImageView uploadStatusIv;

  @NonNull
  public final TextView uploadStatusTv;

  /**
   * Private so that instances come only from bind. The 32 parameters are stored in the order bind
   * passes them, and swapping two arguments of the same type, such as two TextViews, would still
   * compile.
   */
  private FragmentAlbumListBinding(@NonNull RelativeLayout rootView, @NonNull TextView addDevice,
      @NonNull TextView adminCount, @NonNull ImageView albumAddBtn, @NonNull TextView btFilter,
      @NonNull TextView btManager, @NonNull ConstraintLayout companyDevice,
      @NonNull ConstraintLayout companyNameLl, @NonNull NestedScrollView coordinator,
      @NonNull ImageView exhibitionCompanyLogo, @NonNull TextView exhibitionCompanyLogoExist,
      @NonNull TextView exhibitionCompanyName, @NonNull ImageView ivClose,
      @NonNull LoadingView loadingView, @NonNull TextView manageDevice,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlFilterResult,
      @NonNull RelativeLayout rlPictureInfo, @NonNull RelativeLayout scrollRl,
      @NonNull LinearLayout statusLl, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TitleView titleView, @NonNull LinearLayout topAppInfo,
      @NonNull ImageView topAvatar, @NonNull TextView topName, @NonNull TextView tvDeviceNumber,
      @NonNull TextView tvDeviceTag, @NonNull TextView tvFilterInfo,
      @NonNull TextView tvPictureNum, @NonNull FrameLayout uploadStatusFl,
      @NonNull ImageView uploadStatusIv, @NonNull TextView uploadStatusTv) {
    // Assignments only; no child is looked up or checked here, since bind has already done both
    // before calling this constructor.
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.adminCount = adminCount;
    this.albumAddBtn = albumAddBtn;
    this.btFilter = btFilter;
    this.btManager = btManager;
    this.companyDevice = companyDevice;
    this.companyNameLl = companyNameLl;
    this.coordinator = coordinator;
    this.exhibitionCompanyLogo = exhibitionCompanyLogo;
    this.exhibitionCompanyLogoExist = exhibitionCompanyLogoExist;
    this.exhibitionCompanyName = exhibitionCompanyName;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.manageDevice = manageDevice;
    this.recyclerView = recyclerView;
    this.rlFilterResult = rlFilterResult;
    this.rlPictureInfo = rlPictureInfo;
    this.scrollRl = scrollRl;
    this.statusLl = statusLl;
    this.swipeRefresh = swipeRefresh;
    this.titleView = titleView;
    this.topAppInfo = topAppInfo;
    this.topAvatar = topAvatar;
    this.topName = topName;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvDeviceTag = tvDeviceTag;
    this.tvFilterInfo = tvFilterInfo;
    this.tvPictureNum = tvPictureNum;
    this.uploadStatusFl = uploadStatusFl;
    this.uploadStatusIv = uploadStatusIv;
    this.uploadStatusTv = uploadStatusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that inflate produced or that the caller passed to
    // bind. Callers attach or show this view, not any of the child fields.
    return rootView;
  }

  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout_
    // attributes on the root element are not applied, and the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that bind runs on the inflated root itself; had the
    // inflater attached it, inflate would have returned the parent instead. The root is attached
    // by the addView below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still in "id" and report it.
    int id;
    // With 31 lookups in the written order, a missing recycler_view is reported only after the 14
    // earlier ids all resolved, and the 16 ids after it are never searched.
    missingId: {
      id = R.id.add_device;
      // findChildViewById is generic and its result is cast to the declared local type. A child
      // whose class does not match therefore throws ClassCastException at the assignment, and only
      // a missing id takes the break.
      TextView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.admin_count;
      TextView adminCount = ViewBindings.findChildViewById(rootView, id);
      if (adminCount == null) {
        break missingId;
      }

      id = R.id.album_add_btn;
      ImageView albumAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumAddBtn == null) {
        break missingId;
      }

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

      id = R.id.company_device;
      ConstraintLayout companyDevice = ViewBindings.findChildViewById(rootView, id);
      if (companyDevice == null) {
        break missingId;
      }

      id = R.id.company_name_ll;
      ConstraintLayout companyNameLl = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLl == null) {
        break missingId;
      }

      id = R.id.coordinator;
      NestedScrollView coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.exhibition_company_logo;
      ImageView exhibitionCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (exhibitionCompanyLogo == null) {
        break missingId;
      }

      id = R.id.exhibition_company_logo_exist;
      TextView exhibitionCompanyLogoExist = ViewBindings.findChildViewById(rootView, id);
      if (exhibitionCompanyLogoExist == null) {
        break missingId;
      }

      id = R.id.exhibition_company_name;
      TextView exhibitionCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (exhibitionCompanyName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // R.id.loading_view and R.id.swipe_refresh are single id values also looked up by
      // FragmentAlbumManagerBinding. Each binding searches only under the root it is given, so the
      // same id resolves to a different view in each layout.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.manage_device;
      TextView manageDevice = ViewBindings.findChildViewById(rootView, id);
      if (manageDevice == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_filter_result;
      RelativeLayout rlFilterResult = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterResult == null) {
        break missingId;
      }

      id = R.id.rl_picture_info;
      RelativeLayout rlPictureInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPictureInfo == null) {
        break missingId;
      }

      id = R.id.scroll_rl;
      RelativeLayout scrollRl = ViewBindings.findChildViewById(rootView, id);
      if (scrollRl == null) {
        break missingId;
      }

      id = R.id.status_ll;
      LinearLayout statusLl = ViewBindings.findChildViewById(rootView, id);
      if (statusLl == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_app_info;
      LinearLayout topAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (topAppInfo == null) {
        break missingId;
      }

      id = R.id.top_avatar;
      ImageView topAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topAvatar == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_device_tag;
      TextView tvDeviceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTag == null) {
        break missingId;
      }

      id = R.id.tv_filter_info;
      TextView tvFilterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterInfo == null) {
        break missingId;
      }

      id = R.id.tv_picture_num;
      TextView tvPictureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureNum == null) {
        break missingId;
      }

      id = R.id.upload_status_fl;
      FrameLayout uploadStatusFl = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatusFl == null) {
        break missingId;
      }

      id = R.id.upload_status_iv;
      ImageView uploadStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatusIv == null) {
        break missingId;
      }

      id = R.id.upload_status_tv;
      TextView uploadStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatusTv == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout, and the arguments follow the constructor's parameter order, which mirrors
      // the field list.
      return new FragmentAlbumListBinding((RelativeLayout) rootView, addDevice, adminCount,
          albumAddBtn, btFilter, btManager, companyDevice, companyNameLl, coordinator,
          exhibitionCompanyLogo, exhibitionCompanyLogoExist, exhibitionCompanyName, ivClose,
          loadingView, manageDevice, recyclerView, rlFilterResult, rlPictureInfo, scrollRl,
          statusLl, swipeRefresh, titleView, topAppInfo, topAvatar, topName, tvDeviceNumber,
          tvDeviceTag, tvFilterInfo, tvPictureNum, uploadStatusFl, uploadStatusIv, uploadStatusTv);
    }
    // Reached only through a break. getResourceName maps the integer id to its full
    // package:type/entry name, so the message names a child such as upload_status_tv instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
