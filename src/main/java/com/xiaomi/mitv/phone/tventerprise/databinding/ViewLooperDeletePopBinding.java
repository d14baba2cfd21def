/*
 * Gives typed access to the views of a popup layout whose RelativeLayout root holds three
 * MenuItemView rows and a divider View. Both inflate overloads end in bind. bind resolves each
 * child once and either returns a fully populated binding or throws, so a binding never holds a
 * missing view.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.view.MenuItemView;

public final class ViewLooperDeletePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuItemView albumUpload;

  @NonNull
  public final View line;

  @NonNull
  public final MenuItemView looperToTvRl;

  @NonNull
  public final MenuItemView templateDelete;

  private ViewLooperDeletePopBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuItemView albumUpload, @NonNull View line, @NonNull MenuItemView looperToTvRl,
      @NonNull MenuItemView templateDelete) {
    this.rootView = rootView;
    this.albumUpload = albumUpload;
    this.line = line;
    this.looperToTvRl = looperToTvRl;
    this.templateDelete = templateDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLooperDeletePopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLooperDeletePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the explicit addView below, so the parent only supplies
    // layout params here; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_looper_delete_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLooperDeletePopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.album_upload;
      MenuItemView albumUpload = ViewBindings.findChildViewById(rootView, id);
      if (albumUpload == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.looper_to_tv_rl;
      MenuItemView looperToTvRl = ViewBindings.findChildViewById(rootView, id);
      if (looperToTvRl == null) {
        break missingId;
      }

      id = R.id.template_delete;
      MenuItemView templateDelete = ViewBindings.findChildViewById(rootView, id);
      if (templateDelete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewLooperDeletePopBinding((RelativeLayout) rootView, albumUpload, line,
          looperToTvRl, templateDelete);
    }
    // Reached only through a break, with id still holding the failed lookup. If line is absent,
    // for example, the message names that id and looper_to_tv_rl and template_delete are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
