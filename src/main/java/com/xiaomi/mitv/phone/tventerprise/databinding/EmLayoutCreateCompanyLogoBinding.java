/*
 * Holds typed references into the em_layout_create_company_logo layout: a LinearLayout root, one
 * RecyclerView and two TextViews. Both inflate overloads produce the root view and pass it to
 * bind. bind finds each child by id and only then calls the private constructor, so an instance
 * never exists with a child missing. The fields are final, so a holder keeps pointing at the same
 * views for its whole life.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmLayoutCreateCompanyLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView logoList;

  @NonNull
  public final TextView nextStepTv;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only way in; by then every argument has already passed its null
   * check.
   */
  private EmLayoutCreateCompanyLogoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView logoList, @NonNull TextView nextStepTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.logoList = logoList;
    this.nextStepTv = nextStepTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmLayoutCreateCompanyLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmLayoutCreateCompanyLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; attaching is done by hand
    // below, and passing true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.em_layout_create_company_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmLayoutCreateCompanyLogoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.logo_list;
      RecyclerView logoList = ViewBindings.findChildViewById(rootView, id);
      if (logoList == null) {
        break missingId;
      }

      id = R.id.next_step_tv;
      TextView nextStepTv = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EmLayoutCreateCompanyLogoBinding((LinearLayout) rootView, logoList, nextStepTv,
          title);
    }
    // id still holds the last id tried, so after a break it names the missing child;
    // getResourceName renders it as a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
