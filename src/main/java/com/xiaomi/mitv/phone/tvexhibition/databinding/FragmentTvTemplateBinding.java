/*
 * Binds R.layout.fragment_tv_template, exposing nine views of a RelativeLayout-rooted tree, among
 * them a LoadingView, a RecyclerView and a TemplateSynchronView. Callers either go through
 * inflate, which creates the tree and delegates to bind, or call bind directly on an existing
 * tree. bind looks the ids up one at a time and throws at the first absent one. Only bind calls
 * the private constructor, so no field of a returned binding is null.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.phone.tvexhibition.view.TemplateSynchronView;
import com.xiaomi.mitv.vpa.app.view.LoadingView;

/**
 * An instance holds strong references to every bound view, so it keeps the whole tree reachable
 * for as long as it is kept.
 */
public final class FragmentTvTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceIconIv;

  @NonNull
  public final LinearLayout deviceLl;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TemplateSynchronView sysnchonPromptViewFl;

  @NonNull
  public final ImageView templateAddBtn;

  @NonNull
  public final TextView tvConnectBtn;

  @NonNull
  public final TextView tvDisconnectBtn;

  /**
   * Only stores references. Every argument has already passed bind's null checks.
   */
  private FragmentTvTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deviceIconIv, @NonNull LinearLayout deviceLl,
      @NonNull TextView deviceNameTv, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull TemplateSynchronView sysnchonPromptViewFl,
      @NonNull ImageView templateAddBtn, @NonNull TextView tvConnectBtn,
      @NonNull TextView tvDisconnectBtn) {
    this.rootView = rootView;
    this.deviceIconIv = deviceIconIv;
    this.deviceLl = deviceLl;
    this.deviceNameTv = deviceNameTv;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.sysnchonPromptViewFl = sysnchonPromptViewFl;
    this.templateAddBtn = templateAddBtn;
    this.tvConnectBtn = tvConnectBtn;
    this.tvDisconnectBtn = tvDisconnectBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the returned view is the layout root that bind expects.
    // Attachment follows through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTvTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.device_icon_iv;
      ImageView deviceIconIv = rootView.findViewById(id);
      if (deviceIconIv == null) {
        break missingId;
      }

      id = R.id.device_ll;
      LinearLayout deviceLl = rootView.findViewById(id);
      if (deviceLl == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      // R.id.loading_view and R.id.recycler_view are also bound by FragmentAlbumListBinding. The
      // shared constants do not clash, because each search is limited to this root's subtree.
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sysnchon_prompt_view_fl;
      // Declared as TemplateSynchronView, so the view found under this id must be that class or a
      // subclass. Otherwise the assignment throws ClassCastException rather than going to the
      // missing-id path.
      TemplateSynchronView sysnchonPromptViewFl = rootView.findViewById(id);
      if (sysnchonPromptViewFl == null) {
        break missingId;
      }

      id = R.id.template_add_btn;
      ImageView templateAddBtn = rootView.findViewById(id);
      if (templateAddBtn == null) {
        break missingId;
      }

      // The two button lookups run last, so they are reported only when every earlier id was
      // found. For example, if only tv_disconnect_btn is absent, the message names it.
      id = R.id.tv_connect_btn;
      TextView tvConnectBtn = rootView.findViewById(id);
      if (tvConnectBtn == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_btn;
      TextView tvDisconnectBtn = rootView.findViewById(id);
      if (tvDisconnectBtn == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type fails this cast after all nine lookups
      // have succeeded.
      return new FragmentTvTemplateBinding((RelativeLayout) rootView, deviceIconIv, deviceLl,
          deviceNameTv, loadingView, recyclerView, sysnchonPromptViewFl, templateAddBtn,
          tvConnectBtn, tvDisconnectBtn);
    }
    // Resolves the last attempted id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
