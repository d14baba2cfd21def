/*
 * Binds the fragment_album_manager layout: a RelativeLayout root with a LoadingView, a
 * SwipeRefreshLayout and a list view named vAlbumList. inflate produces the root and passes it to
 * bind, which finds the three children in order and throws on the first one missing, so a built
 * instance never holds a null field.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.LoadingView;

import miuix.recyclerview.widget.RecyclerView;

public final class FragmentAlbumManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed with the RecyclerView class imported at the top of this file, not the androidx one used
   * in FragmentAlbumListBinding, so the view with id v_album_list must be of the imported class.
   */
  @NonNull
  public final RecyclerView vAlbumList;

  private FragmentAlbumManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView vAlbumList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.swipeRefresh = swipeRefresh;
    this.vAlbumList = vAlbumList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout itself, which bind needs. It is
    // attached below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_album_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumManagerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still in "id" and report it.
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.v_album_list;
      RecyclerView vAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (vAlbumList == null) {
        break missingId;
      }

      return new FragmentAlbumManagerBinding((RelativeLayout) rootView, loadingView, swipeRefresh,
          vAlbumList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
