/*
 * Holds typed references to the views of the em_activity_setting layout: a ConstraintLayout root
 * with a title bar, user avatar, name and id labels, rows for cache, feedback, privacy and
 * version, and an exit label. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both routes end in bind, which looks up each
 * child by id and calls the private constructor only after every lookup succeeds. Once built, the
 * binding just hands out the same view objects and keeps no other state.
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
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

/**
 * Instances are created only through bind, so every public field refers to a view that was found
 * under the root when bind ran.
 */
public final class EmActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountExit;

  @NonNull
  public final RelativeLayout cacheClearContainer;

  @NonNull
  public final TextView cacheSizeView;

  @NonNull
  public final RelativeLayout feedbackContainer;

  @NonNull
  public final RelativeLayout privacyContainer;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RelativeLayout versionContainer;

  @NonNull
  public final TextView versionNameView;

  private EmActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountExit, @NonNull RelativeLayout cacheClearContainer,
      @NonNull TextView cacheSizeView, @NonNull RelativeLayout feedbackContainer,
      @NonNull RelativeLayout privacyContainer, @NonNull TitleView titleBar,
      @NonNull ImageView userAvatar, @NonNull TextView userId, @NonNull TextView userName,
      @NonNull RelativeLayout versionContainer, @NonNull TextView versionNameView) {
    this.rootView = rootView;
    this.accountExit = accountExit;
    this.cacheClearContainer = cacheClearContainer;
    this.cacheSizeView = cacheSizeView;
    this.feedbackContainer = feedbackContainer;
    this.privacyContainer = privacyContainer;
    this.titleBar = titleBar;
    this.userAvatar = userAvatar;
    this.userId = userId;
    this.userName = userName;
    this.versionContainer = versionContainer;
    this.versionNameView = versionNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the XML are not turned into
    // layout params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false so that the returned View is the
    // layout's own root rather than the parent; attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.em_activity_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the id of the
    // view that was not found.
    int id;
    // Lookups run in a fixed order, and the first null result breaks out of the block, skipping
    // the remaining lookups and the constructor.
    missingId: {
      id = R.id.account_exit;
      // findViewById searches rootView and all its descendants, so nested views are found; if a
      // view of a different class sits behind the id, the assignment throws ClassCastException
      // rather than the missing-view error.
      TextView accountExit = rootView.findViewById(id);
      if (accountExit == null) {
        break missingId;
      }

      id = R.id.cache_clear_container;
      RelativeLayout cacheClearContainer = rootView.findViewById(id);
      if (cacheClearContainer == null) {
        break missingId;
      }

      id = R.id.cache_size_view;
      TextView cacheSizeView = rootView.findViewById(id);
      if (cacheSizeView == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      RelativeLayout feedbackContainer = rootView.findViewById(id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.privacy_container;
      RelativeLayout privacyContainer = rootView.findViewById(id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.version_container;
      RelativeLayout versionContainer = rootView.findViewById(id);
      if (versionContainer == null) {
        break missingId;
      }

      id = R.id.version_name_view;
      TextView versionNameView = rootView.findViewById(id);
      if (versionNameView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new EmActivitySettingBinding((ConstraintLayout) rootView, accountExit,
          cacheClearContainer, cacheSizeView, feedbackContainer, privacyContainer, titleBar,
          userAvatar, userId, userName, versionContainer, versionNameView);
    }
    // Turns the failing id into its full resource name, of the form package:id/user_name when
    // user_name is missing, so the message names the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
