/*
 * Binds the item_split_template layout, a SquareRelativeLayout root from the com.luck.picture.lib
 * widget package holding an icon ImageView and a name TextView. inflate always goes through bind,
 * which looks up both children and throws a NullPointerException naming the first missing ID, so a
 * built binding never carries a null field.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.xiaomi.mitv.phone.tventerprise.R;

public final class ItemSplitTemplateBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView templateIcon;

  @NonNull
  public final TextView templateName;

  private ItemSplitTemplateBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView templateIcon, @NonNull TextView templateName) {
    this.rootView = rootView;
    this.templateIcon = templateIcon;
    this.templateName = templateName;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSplitTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplitTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_split_template, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSplitTemplateBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    // Lookups run icon first, then name; id is reassigned before each so that, for example, a
    // layout lacking only template_name leaves id at R.id.template_name when the break fires.
    missingId: {
      id = R.id.template_icon;
      ImageView templateIcon = ViewBindings.findChildViewById(rootView, id);
      if (templateIcon == null) {
        break missingId;
      }

      id = R.id.template_name;
      TextView templateName = ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      // The root cast comes last, after both children are found, so a wrong root type surfaces as
      // ClassCastException only once the children check passes.
      return new ItemSplitTemplateBinding((SquareRelativeLayout) rootView, templateIcon,
          templateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
