/*
 * Binds the fragment_wifi_list layout, whose root is a FrameLayout, to six typed child views: a
 * scan-again card, a LoadingView, a miuix RecyclerView and three TextViews. inflate inflates the
 * layout, attaches it to the parent only when asked, and passes the root to bind. bind resolves
 * each id in a fixed order and throws an exception naming the first id it cannot find. The
 * resulting references are final, so the binding always points at the views that existed when bind
 * ran.
 */
package com.xiaomi.mitv.phone.paipaiconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.paipaiconnect.R;
import com.xiaomi.mitv.vpa.app.view.LoadingView;

import miuix.recyclerview.widget.RecyclerView;

public final class FragmentWifiListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvScanAgain;

  @NonNull
  public final LoadingView loadingview;

  /**
   * This is miuix.recyclerview.widget.RecyclerView rather than the androidx class, so code
   * handling it must use the miuix type.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvStart;

  private FragmentWifiListBinding(@NonNull FrameLayout rootView, @NonNull CardView cvScanAgain,
      @NonNull LoadingView loadingview, @NonNull RecyclerView recyclerView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.cvScanAgain = cvScanAgain;
    this.loadingview = loadingview;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, the parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiListBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup fails, control breaks to the code after this block, where id still holds the
    // failing id.
    missingId: {
      id = R.id.cv_scan_again;
      CardView cvScanAgain = ViewBindings.findChildViewById(rootView, id);
      if (cvScanAgain == null) {
        break missingId;
      }

      id = R.id.loadingview;
      // The view under loadingview must be the app's LoadingView; another type fails the implicit
      // cast with a ClassCastException instead of returning null.
      LoadingView loadingview = ViewBindings.findChildViewById(rootView, id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which matches the declared type of rootView and the
      // return type of getRoot.
      return new FragmentWifiListBinding((FrameLayout) rootView, cvScanAgain, loadingview,
          recyclerView, tv1, tv2, tvStart);
    }
    // Example: if tv2 is absent, id equals R.id.tv2 here and the thrown message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
