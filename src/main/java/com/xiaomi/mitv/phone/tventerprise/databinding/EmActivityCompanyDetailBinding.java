/*
 * Binds the company-detail screen layout to a holder of its ConstraintLayout root and sixteen
 * required children: avatar images, company name, size and type texts with their selector texts, a
 * name edit field, a loading view, a title bar and four plain views. inflate builds the tree and
 * hands it to bind, which looks up each id in a fixed order and throws on the first absent one.
 * Every returned holder therefore has all sixteen fields set. Callers set getRoot as the content
 * view and work through the fields, for example showing or hiding the loading view or reading the
 * name edit field.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

import miuix.androidbasewidget.widget.EditText;

public final class EmActivityCompanyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both avatar fields are ImageViews found by separate ids; each must exist in the layout.
   */
  @NonNull
  public final ImageView addAvatarIv;

  @NonNull
  public final ImageView companyAvatarIv;

  @NonNull
  public final TextView companyName;

  /**
   * A miuix EditText; the lookup casts to this class, so a platform EditText under this id throws
   * ClassCastException.
   */
  @NonNull
  public final EditText companyNameEdit;

  /**
   * The name, size and type each have a label text and a select text, and all six are required.
   */
  @NonNull
  public final TextView companyNameSelect;

  @NonNull
  public final TextView companySize;

  @NonNull
  public final TextView companySizeSelect;

  @NonNull
  public final TextView companyType;

  @NonNull
  public final TextView companyTypeSelect;

  /**
   * Typed as a plain View, so any view class with this id passes; the same holds for name, size
   * and type.
   */
  @NonNull
  public final View grayView;

  /**
   * A custom view type; the cast at lookup requires the layout to declare this exact class or a
   * subclass of it.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * A plain View despite the name; nameIcon below is a separate TextView with its own id.
   */
  @NonNull
  public final View name;

  @NonNull
  public final TextView nameIcon;

  @NonNull
  public final View size;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View type;

  private EmActivityCompanyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addAvatarIv, @NonNull ImageView companyAvatarIv,
      @NonNull TextView companyName, @NonNull EditText companyNameEdit,
      @NonNull TextView companyNameSelect, @NonNull TextView companySize,
      @NonNull TextView companySizeSelect, @NonNull TextView companyType,
      @NonNull TextView companyTypeSelect, @NonNull View grayView,
      @NonNull LoadingView loadingView, @NonNull View name, @NonNull TextView nameIcon,
      @NonNull View size, @NonNull TitleView titleView, @NonNull View type) {
    this.rootView = rootView;
    this.addAvatarIv = addAvatarIv;
    this.companyAvatarIv = companyAvatarIv;
    this.companyName = companyName;
    this.companyNameEdit = companyNameEdit;
    this.companyNameSelect = companyNameSelect;
    this.companySize = companySize;
    this.companySizeSelect = companySizeSelect;
    this.companyType = companyType;
    this.companyTypeSelect = companyTypeSelect;
    this.grayView = grayView;
    this.loadingView = loadingView;
    this.name = name;
    this.nameIcon = nameIcon;
    this.size = size;
    this.titleView = titleView;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the ConstraintLayout root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_activity_company_detail, parent, false);
    if (attachToParent) {
      // The inflater never attaches; this add does, so parent must be non-null when attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityCompanyDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, add_avatar_iv first and type last,
      // so if loading_view and name are both missing, the exception names loading_view.
      id = R.id.add_avatar_iv;
      ImageView addAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (addAvatarIv == null) {
        break missingId;
      }

      id = R.id.company_avatar_iv;
      ImageView companyAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (companyAvatarIv == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_name_edit;
      // The target type comes from the assignment, so a wrong view class throws ClassCastException
      // here rather than breaking out with the id.
      EditText companyNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (companyNameEdit == null) {
        break missingId;
      }

      id = R.id.company_name_select;
      TextView companyNameSelect = ViewBindings.findChildViewById(rootView, id);
      if (companyNameSelect == null) {
        break missingId;
      }

      id = R.id.company_size;
      TextView companySize = ViewBindings.findChildViewById(rootView, id);
      if (companySize == null) {
        break missingId;
      }

      id = R.id.company_size_select;
      TextView companySizeSelect = ViewBindings.findChildViewById(rootView, id);
      if (companySizeSelect == null) {
        break missingId;
      }

      id = R.id.company_type;
      TextView companyType = ViewBindings.findChildViewById(rootView, id);
      if (companyType == null) {
        break missingId;
      }

      id = R.id.company_type_select;
      TextView companyTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeSelect == null) {
        break missingId;
      }

      id = R.id.gray_view;
      View grayView = ViewBindings.findChildViewById(rootView, id);
      if (grayView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // A missing loading view stops the binding like any other view; it is not optional.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.name;
      View name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_icon;
      TextView nameIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameIcon == null) {
        break missingId;
      }

      id = R.id.size;
      View size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.type;
      // Last of the sixteen lookups; passing it means every field will be non-null.
      View type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root is never looked up by id and must be a ConstraintLayout, or this cast throws.
      return new EmActivityCompanyDetailBinding((ConstraintLayout) rootView, addAvatarIv,
          companyAvatarIv, companyName, companyNameEdit, companyNameSelect, companySize,
          companySizeSelect, companyType, companyTypeSelect, grayView, loadingView, name, nameIcon,
          size, titleView, type);
    }
    // id still holds the lookup that broke out, so only the first missing name is reported even if
    // later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
