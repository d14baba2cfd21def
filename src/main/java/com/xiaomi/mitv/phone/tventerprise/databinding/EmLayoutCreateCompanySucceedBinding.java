/*
 * Holds typed references into the em_layout_create_company_succeed layout: a RelativeLayout root,
 * a CompanyInfoCardView and two TextViews. inflate builds the root view, bind resolves the three
 * children in a fixed order, and the private constructor runs only after all three were found. A
 * missing child ends bind with a NullPointerException naming that child's resource id, so a layout
 * edit that drops or renames an id shows up at bind time.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.view.CompanyInfoCardView;

public final class EmLayoutCreateCompanySucceedBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed to RelativeLayout
   * so callers get layout-specific methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompanyInfoCardView companyCard;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final TextView succeedTitle;

  private EmLayoutCreateCompanySucceedBinding(@NonNull RelativeLayout rootView,
      @NonNull CompanyInfoCardView companyCard, @NonNull TextView completeTv,
      @NonNull TextView succeedTitle) {
    this.rootView = rootView;
    this.companyCard = companyCard;
    this.completeTv = completeTv;
    this.succeedTitle = succeedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmLayoutCreateCompanySucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmLayoutCreateCompanySucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_layout_create_company_succeed, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmLayoutCreateCompanySucceedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.company_card;
      // The assignment casts the found view to CompanyInfoCardView, so a different view type under
      // this id throws ClassCastException here instead of being treated as missing.
      CompanyInfoCardView companyCard = ViewBindings.findChildViewById(rootView, id);
      if (companyCard == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.succeed_title;
      TextView succeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (succeedTitle == null) {
        break missingId;
      }

      return new EmLayoutCreateCompanySucceedBinding((RelativeLayout) rootView, companyCard,
          completeTv, succeedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
