/*
 * Binds the company card layout, whose root is a CardView, to five typed fields: three text views,
 * a logo image and an inner ConstraintLayout. inflate builds the tree and passes it to bind, which
 * finds each child by ID in alphabetical order. bind either constructs the instance or throws
 * naming the first ID it could not find. The root is reached through getRoot, the children through
 * the public fields.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmLayoutCompanyCardBinding implements ViewBinding {
  /**
   * Private, and read through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView companyIndustry;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companySize;

  /**
   * A child found by ID beneath the CardView root, distinct from the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout myCompanyCard;

  private EmLayoutCompanyCardBinding(@NonNull CardView rootView,
      @NonNull TextView companyIndustry, @NonNull ImageView companyLogo,
      @NonNull TextView companyName, @NonNull TextView companySize,
      @NonNull ConstraintLayout myCompanyCard) {
    this.rootView = rootView;
    this.companyIndustry = companyIndustry;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.companySize = companySize;
    this.myCompanyCard = myCompanyCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmLayoutCompanyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the CardView element are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmLayoutCompanyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CardView itself, not parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.em_layout_company_card, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go company_industry, company_logo, company_name, company_size, my_company_card. For
   * example, if company_name and company_size are both absent, the exception names company_name.
   */
  @NonNull
  public static EmLayoutCompanyCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.company_industry;
      TextView companyIndustry = ViewBindings.findChildViewById(rootView, id);
      if (companyIndustry == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_size;
      TextView companySize = ViewBindings.findChildViewById(rootView, id);
      if (companySize == null) {
        break missingId;
      }

      id = R.id.my_company_card;
      ConstraintLayout myCompanyCard = ViewBindings.findChildViewById(rootView, id);
      if (myCompanyCard == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast needs the layout root to be a
      // CardView.
      return new EmLayoutCompanyCardBinding((CardView) rootView, companyIndustry, companyLogo,
          companyName, companySize, myCompanyCard);
    }
    // id keeps the failed ID after break, because it is declared outside the labeled block.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
