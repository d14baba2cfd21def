/*
 * Holds typed references into the em_layout_create_company_name layout: a LinearLayout root, an
 * EditText from the imported miuix widget package, and a TextView. inflate creates the root and
 * passes it to bind, which checks both children by id before the private constructor stores them,
 * so callers get either a complete holder or an exception.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

import miuix.androidbasewidget.widget.EditText;

public final class EmLayoutCreateCompanyNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the miuix EditText, not android.widget.EditText; the lookup in bind casts to this
   * same type, so the view under company_name_et must be of it.
   */
  @NonNull
  public final EditText companyNameEt;

  @NonNull
  public final TextView nextStepTv;

  private EmLayoutCreateCompanyNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText companyNameEt, @NonNull TextView nextStepTv) {
    this.rootView = rootView;
    this.companyNameEt = companyNameEt;
    this.nextStepTv = nextStepTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmLayoutCreateCompanyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes are not turned into layout
    // params and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmLayoutCreateCompanyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_layout_create_company_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmLayoutCreateCompanyNameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.company_name_et;
      EditText companyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (companyNameEt == null) {
        break missingId;
      }

      id = R.id.next_step_tv;
      TextView nextStepTv = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EmLayoutCreateCompanyNameBinding((LinearLayout) rootView, companyNameEt,
          nextStepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
