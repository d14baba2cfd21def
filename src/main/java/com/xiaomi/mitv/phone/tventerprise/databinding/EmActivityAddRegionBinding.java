/*
 * Binds the add-region screen layout to a holder of its RelativeLayout root and six required
 * children: a divider view, an add icon, an add-button row, a region list, a title bar and an add
 * label. inflate builds the tree and calls bind, which checks each id in turn and throws on the
 * first one it cannot find. The holder keeps fixed references, so callers reach the list and the
 * button row through its fields without any further lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class EmActivityAddRegionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View grayLine;

  @NonNull
  public final ImageView ivAddRegion;

  /**
   * A RelativeLayout distinct from the root: the root is reached through getRoot, and this field
   * is a child found by its own id.
   */
  @NonNull
  public final RelativeLayout rlAddBtn;

  /**
   * Typed as the AndroidX RecyclerView; the lookup casts to it, so another list class under this
   * id throws.
   */
  @NonNull
  public final RecyclerView rvListRegion;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final TextView tvAddRegion;

  private EmActivityAddRegionBinding(@NonNull RelativeLayout rootView, @NonNull View grayLine,
      @NonNull ImageView ivAddRegion, @NonNull RelativeLayout rlAddBtn,
      @NonNull RecyclerView rvListRegion, @NonNull TitleView titleBar,
      @NonNull TextView tvAddRegion) {
    this.rootView = rootView;
    this.grayLine = grayLine;
    this.ivAddRegion = ivAddRegion;
    this.rlAddBtn = rlAddBtn;
    this.rvListRegion = rvListRegion;
    this.titleBar = titleBar;
    this.tvAddRegion = tvAddRegion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityAddRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityAddRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_activity_add_region, parent, false);
    if (attachToParent) {
      // Only here is the view attached, and parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityAddRegionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names: with rl_add_btn and title_bar both
      // missing, the exception names rl_add_btn.
      id = R.id.gray_line;
      View grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.iv_add_region;
      ImageView ivAddRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRegion == null) {
        break missingId;
      }

      id = R.id.rl_add_btn;
      RelativeLayout rlAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlAddBtn == null) {
        break missingId;
      }

      id = R.id.rv_list_region;
      RecyclerView rvListRegion = ViewBindings.findChildViewById(rootView, id);
      if (rvListRegion == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_region;
      TextView tvAddRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRegion == null) {
        break missingId;
      }

      // All six children are non-null here; the root must be a RelativeLayout, or the cast throws.
      return new EmActivityAddRegionBinding((RelativeLayout) rootView, grayLine, ivAddRegion,
          rlAddBtn, rvListRegion, titleBar, tvAddRegion);
    }
    // id is left at the lookup that broke out, giving its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
