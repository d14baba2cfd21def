/*
 * Binds the administrator list layout, whose root is a ConstraintLayout, to eleven typed view
 * fields. The inflate overloads create the view tree and pass it to bind. bind looks up each child
 * by ID and either builds the instance through the private constructor or throws on the first ID
 * that is absent. The instance only keeps the references it was given, so getRoot and the fields
 * return the same view objects for its whole life.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class EmFragmentAdministratorListBinding implements ViewBinding {
  /**
   * Private, and read through getRoot, which returns it as a ConstraintLayout from the same tree
   * the fields were found in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adminAddText;

  @NonNull
  public final TextView adminExitText;

  @NonNull
  public final RecyclerView adminListView;

  @NonNull
  public final FrameLayout adminOperationContainer;

  @NonNull
  public final FrameLayout adminOperationDoublecheckContainer;

  /**
   * Filled from the ID admin_remove__doublecheck_text as written in bind; renaming that ID means
   * changing the lookup there too.
   */
  @NonNull
  public final TextView adminRemoveDoublecheckText;

  @NonNull
  public final TextView adminRemoveText;

  @NonNull
  public final TextView adminTransferDoublecheckText;

  @NonNull
  public final TextView adminTransferText;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TitleView titleBar;

  private EmFragmentAdministratorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adminAddText, @NonNull TextView adminExitText,
      @NonNull RecyclerView adminListView, @NonNull FrameLayout adminOperationContainer,
      @NonNull FrameLayout adminOperationDoublecheckContainer,
      @NonNull TextView adminRemoveDoublecheckText, @NonNull TextView adminRemoveText,
      @NonNull TextView adminTransferDoublecheckText, @NonNull TextView adminTransferText,
      @NonNull LoadingView loadingView, @NonNull TitleView titleBar) {
    this.rootView = rootView;
    this.adminAddText = adminAddText;
    this.adminExitText = adminExitText;
    this.adminListView = adminListView;
    this.adminOperationContainer = adminOperationContainer;
    this.adminOperationDoublecheckContainer = adminOperationDoublecheckContainer;
    this.adminRemoveDoublecheckText = adminRemoveDoublecheckText;
    this.adminRemoveText = adminRemoveText;
    this.adminTransferDoublecheckText = adminTransferDoublecheckText;
    this.adminTransferText = adminTransferText;
    this.loadingView = loadingView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes declared on the layout's root element are not turned into
   * LayoutParams. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static EmFragmentAdministratorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentAdministratorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent. It also
    // keeps the return value the layout root rather than parent, so bind gets the view it expects.
    View root = inflater.inflate(R.layout.em_fragment_administrator_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eleven lookups in alphabetical ID order. The first null ends the labeled block, so the
   * exception names only that ID even if later views are also absent.
   */
  @NonNull
  public static EmFragmentAdministratorListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.admin_add_text;
      TextView adminAddText = ViewBindings.findChildViewById(rootView, id);
      if (adminAddText == null) {
        break missingId;
      }

      id = R.id.admin_exit_text;
      TextView adminExitText = ViewBindings.findChildViewById(rootView, id);
      if (adminExitText == null) {
        break missingId;
      }

      id = R.id.admin_list_view;
      RecyclerView adminListView = ViewBindings.findChildViewById(rootView, id);
      if (adminListView == null) {
        break missingId;
      }

      id = R.id.admin_operation_container;
      FrameLayout adminOperationContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminOperationContainer == null) {
        break missingId;
      }

      id = R.id.admin_operation_doublecheck_container;
      FrameLayout adminOperationDoublecheckContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminOperationDoublecheckContainer == null) {
        break missingId;
      }

      id = R.id.admin_remove__doublecheck_text;
      TextView adminRemoveDoublecheckText = ViewBindings.findChildViewById(rootView, id);
      if (adminRemoveDoublecheckText == null) {
        break missingId;
      }

      id = R.id.admin_remove_text;
      TextView adminRemoveText = ViewBindings.findChildViewById(rootView, id);
      if (adminRemoveText == null) {
        break missingId;
      }

      id = R.id.admin_transfer_doublecheck_text;
      TextView adminTransferDoublecheckText = ViewBindings.findChildViewById(rootView, id);
      if (adminTransferDoublecheckText == null) {
        break missingId;
      }

      id = R.id.admin_transfer_text;
      TextView adminTransferText = ViewBindings.findChildViewById(rootView, id);
      if (adminTransferText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new EmFragmentAdministratorListBinding((ConstraintLayout) rootView, adminAddText,
          adminExitText, adminListView, adminOperationContainer,
          adminOperationDoublecheckContainer, adminRemoveDoublecheckText, adminRemoveText,
          adminTransferDoublecheckText, adminTransferText, loadingView, titleBar);
    }
    // The label and this String both use the name missingId without conflict, since Java keeps
    // labels apart from variables. id still holds the failed ID, for example R.id.loading_view if
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
