/*
 * Wraps the album-list layout, R.layout.fragment_album_list, so callers reach its 28 named views
 * through typed final fields instead of repeated lookups. inflate builds the view tree and hands
 * its root to bind. bind finds each child by id, stops at the first one that is absent and reports
 * it by resource name; otherwise it passes all of them, with the root, to the private constructor.
 * Because bind is the only caller of that constructor, every field of a returned binding refers to
 * a view that was in that tree when bind ran. getRoot gives back the root RelativeLayout.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

/**
 * An instance holds strong references to every bound view, so keeping the binding after its tree
 * is discarded keeps all of those views reachable.
 */
public final class FragmentAlbumListBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to RelativeLayout, so it only works on
   * a layout whose root has that type.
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
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView exhibitionCompanyLogo;

  @NonNull
  public final TextView exhibitionCompanyLogoExist;

  @NonNull
  public final TextView exhibitionCompanyName;

  @NonNull
  public final ImageView ivClose;

  /**
   * Found under R.id.loading_view, the same id constant that FragmentTvTemplateBinding uses. The
   * two lookups stay separate because each bind searches only its own root's subtree.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView manageDevice;

  /**
   * Shares the R.id.recycler_view constant with FragmentTvTemplateBinding. Each layout gets its
   * own RecyclerView, because the search is limited to this root.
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

  /**
   * Looked up with R.id.title_view, which FragmentTvExhibitionMainBinding also binds. The same id
   * in different layouts does not clash, because each bind searches only inside its own root.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvDeviceTag;

  @NonNull
  public final TextView tvFilterInfo;

  @NonNull
  public final TextView tvPictureNum;

  @NonNull
  public final FrameLayout uploadStatusFl;

  @NonNull
  public final ImageView uploadStatusIv;

  @NonNull
  public final TextView uploadStatusTv;

  /**
   * Private, so it runs only from bind after every argument has passed its null check. It only
   * stores the references and does no lookups or view changes.
   */
  private FragmentAlbumListBinding(@NonNull RelativeLayout rootView, @NonNull TextView addDevice,
      @NonNull TextView adminCount, @NonNull ImageView albumAddBtn, @NonNull TextView btFilter,
      @NonNull TextView btManager, @NonNull ConstraintLayout companyDevice,
      @NonNull ConstraintLayout companyNameLl, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView exhibitionCompanyLogo, @NonNull TextView exhibitionCompanyLogoExist,
      @NonNull TextView exhibitionCompanyName, @NonNull ImageView ivClose,
      @NonNull LoadingView loadingView, @NonNull TextView manageDevice,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlFilterResult,
      @NonNull RelativeLayout rlPictureInfo, @NonNull RelativeLayout scrollRl,
      @NonNull LinearLayout statusLl, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TitleView titleView, @NonNull TextView tvDeviceNumber, @NonNull TextView tvDeviceTag,
      @NonNull TextView tvFilterInfo, @NonNull TextView tvPictureNum,
      @NonNull FrameLayout uploadStatusFl, @NonNull ImageView uploadStatusIv,
      @NonNull TextView uploadStatusTv) {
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
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvDeviceTag = tvDeviceTag;
    this.tvFilterInfo = tvFilterInfo;
    this.tvPictureNum = tvPictureNum;
    this.uploadStatusFl = uploadStatusFl;
    this.uploadStatusIv = uploadStatusIv;
    this.uploadStatusTv = uploadStatusTv;
  }

  /**
   * Returns the exact view that bind received, typed as RelativeLayout through the override's
   * covariant return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater has no container to
   * build layout params from, so the root's own layout_ attributes are not turned into layout
   * params.
   */
  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build matching layout params for the root.
   * Attachment, if asked for, is done here by addView. If attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true. An attached inflate would
    // return parent instead of the layout's root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one from inflate. findViewById's
   * generic result is cast on assignment, so a view with the right id but another class throws
   * ClassCastException instead of reaching the missing-id report.
   */
  @NonNull
  public static FragmentAlbumListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to the lookup that
    // failed. The block ends in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.add_device;
      // findViewById checks rootView itself and its descendants and yields the first view found
      // with that id. If the id appears twice in the tree, only the first match is bound.
      TextView addDevice = rootView.findViewById(id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.admin_count;
      TextView adminCount = rootView.findViewById(id);
      if (adminCount == null) {
        break missingId;
      }

      id = R.id.album_add_btn;
      ImageView albumAddBtn = rootView.findViewById(id);
      if (albumAddBtn == null) {
        break missingId;
      }

      id = R.id.bt_filter;
      TextView btFilter = rootView.findViewById(id);
      if (btFilter == null) {
        break missingId;
      }

      id = R.id.bt_manager;
      TextView btManager = rootView.findViewById(id);
      if (btManager == null) {
        break missingId;
      }

      id = R.id.company_device;
      ConstraintLayout companyDevice = rootView.findViewById(id);
      if (companyDevice == null) {
        break missingId;
      }

      id = R.id.company_name_ll;
      ConstraintLayout companyNameLl = rootView.findViewById(id);
      if (companyNameLl == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.exhibition_company_logo;
      ImageView exhibitionCompanyLogo = rootView.findViewById(id);
      if (exhibitionCompanyLogo == null) {
        break missingId;
      }

      id = R.id.exhibition_company_logo_exist;
      TextView exhibitionCompanyLogoExist = rootView.findViewById(id);
      if (exhibitionCompanyLogoExist == null) {
        break missingId;
      }

      id = R.id.exhibition_company_name;
      TextView exhibitionCompanyName = rootView.findViewById(id);
      if (exhibitionCompanyName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.manage_device;
      TextView manageDevice = rootView.findViewById(id);
      if (manageDevice == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_filter_result;
      RelativeLayout rlFilterResult = rootView.findViewById(id);
      if (rlFilterResult == null) {
        break missingId;
      }

      id = R.id.rl_picture_info;
      RelativeLayout rlPictureInfo = rootView.findViewById(id);
      if (rlPictureInfo == null) {
        break missingId;
      }

      id = R.id.scroll_rl;
      RelativeLayout scrollRl = rootView.findViewById(id);
      if (scrollRl == null) {
        break missingId;
      }

      id = R.id.status_ll;
      LinearLayout statusLl = rootView.findViewById(id);
      if (statusLl == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = rootView.findViewById(id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tv_device_tag;
      TextView tvDeviceTag = rootView.findViewById(id);
      if (tvDeviceTag == null) {
        break missingId;
      }

      id = R.id.tv_filter_info;
      TextView tvFilterInfo = rootView.findViewById(id);
      if (tvFilterInfo == null) {
        break missingId;
      }

      id = R.id.tv_picture_num;
      TextView tvPictureNum = rootView.findViewById(id);
      if (tvPictureNum == null) {
        break missingId;
      }

      id = R.id.upload_status_fl;
      FrameLayout uploadStatusFl = rootView.findViewById(id);
      if (uploadStatusFl == null) {
        break missingId;
      }

      id = R.id.upload_status_iv;
      ImageView uploadStatusIv = rootView.findViewById(id);
      if (uploadStatusIv == null) {
        break missingId;
      }

      id = R.id.upload_status_tv;
      TextView uploadStatusTv = rootView.findViewById(id);
      if (uploadStatusTv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. If the layout's root tag is another
      // type, it fails here with ClassCastException even though every lookup succeeded.
      return new FragmentAlbumListBinding((RelativeLayout) rootView, addDevice, adminCount,
          albumAddBtn, btFilter, btManager, companyDevice, companyNameLl, coordinator,
          exhibitionCompanyLogo, exhibitionCompanyLogoExist, exhibitionCompanyName, ivClose,
          loadingView, manageDevice, recyclerView, rlFilterResult, rlPictureInfo, scrollRl,
          statusLl, swipeRefresh, titleView, tvDeviceNumber, tvDeviceTag, tvFilterInfo, tvPictureNum,
          uploadStatusFl, uploadStatusIv, uploadStatusTv);
    }
    // Turns the int id into its package:type/entry name. For example, if add_device is present but
    // admin_count is absent, id holds R.id.admin_count and the message ends in :id/admin_count.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException thrown from bind, never as a null field on
    // a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
