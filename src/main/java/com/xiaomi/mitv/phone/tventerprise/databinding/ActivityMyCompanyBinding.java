/*
 * Binds the views of the activity_my_company layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds twelve required children by id and stops at the first absent one; otherwise it passes all
 * of them, with the root, to the private constructor. The object only holds these final
 * references, set once. getRoot returns the ConstraintLayout that callers attach or show.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.view.CompanyInfoCardView;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityMyCompanyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed to match the layout's outer ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adminCount;

  @NonNull
  public final CompanyInfoCardView companyCard;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ConstraintLayout myCompanyAdmin;

  @NonNull
  public final ConstraintLayout myCompanyMeeting;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final TextView tvStorageInfo;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final LinearLayout viewCloudInfo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityMyCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adminCount,
      @NonNull CompanyInfoCardView companyCard, @NonNull ImageView ivRightArrow,
      @NonNull LoadingView loadingView, @NonNull ConstraintLayout myCompanyAdmin,
      @NonNull ConstraintLayout myCompanyMeeting, @NonNull ProgressBar progressBar,
      @NonNull ImageView rightArrow, @NonNull TitleView titleBar, @NonNull TextView tvStorageInfo,
      @NonNull TextView tvTip, @NonNull LinearLayout viewCloudInfo) {
    this.rootView = rootView;
    this.adminCount = adminCount;
    this.companyCard = companyCard;
    this.ivRightArrow = ivRightArrow;
    this.loadingView = loadingView;
    this.myCompanyAdmin = myCompanyAdmin;
    this.myCompanyMeeting = myCompanyMeeting;
    this.progressBar = progressBar;
    this.rightArrow = rightArrow;
    this.titleBar = titleBar;
    this.tvStorageInfo = tvStorageInfo;
    this.tvTip = tvTip;
    this.viewCloudInfo = viewCloudInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached, so the
    // caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A non-null parent still supplies layout
    // params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_my_company, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break the variable names exactly the
    // view that was absent. Moving an assignment after its lookup would make the message report
    // the previous id.
    missingId: {
      id = R.id.admin_count;
      // findChildViewById searches beneath rootView, not rootView itself, so an id placed on the
      // root element is not matched.
      TextView adminCount = ViewBindings.findChildViewById(rootView, id);
      if (adminCount == null) {
        break missingId;
      }

      id = R.id.company_card;
      CompanyInfoCardView companyCard = ViewBindings.findChildViewById(rootView, id);
      if (companyCard == null) {
        break missingId;
      }

      // Example: if admin_count and company_card are found but iv_right_arrow is not, the block
      // exits with id set to R.id.iv_right_arrow and the nine later lookups never run.
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.my_company_admin;
      ConstraintLayout myCompanyAdmin = ViewBindings.findChildViewById(rootView, id);
      if (myCompanyAdmin == null) {
        break missingId;
      }

      id = R.id.my_company_meeting;
      ConstraintLayout myCompanyMeeting = ViewBindings.findChildViewById(rootView, id);
      if (myCompanyMeeting == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_storage_info;
      TextView tvStorageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageInfo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_cloud_info;
      LinearLayout viewCloudInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewCloudInfo == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a ConstraintLayout, or it throws
      // ClassCastException after every lookup has succeeded.
      return new ActivityMyCompanyBinding((ConstraintLayout) rootView, adminCount, companyCard,
          ivRightArrow, loadingView, myCompanyAdmin, myCompanyMeeting, progressBar, rightArrow,
          titleBar, tvStorageInfo, tvTip, viewCloudInfo);
    }
    // Reached only by a break. getResourceName turns the numeric id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding with a null field is never handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
