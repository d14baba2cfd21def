/*
 * Holds the single image view of the template-detail item layout beside its RelativeLayout root.
 * inflate builds the tree and delegates to bind, which requires the template_detail_iv child. If
 * that child is missing, bind throws instead of returning a holder.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ViewItemTemplateDetailImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView templateDetailIv;

  private ViewItemTemplateDetailImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView templateDetailIv) {
    this.rootView = rootView;
    this.templateDetailIv = templateDetailIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTemplateDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root carries no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTemplateDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. The parent is used only for layout parameters,
    // and addView runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_template_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTemplateDetailImageBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the labelled block either returns the holder or falls through with
    // id set to template_detail_iv for the error.
    missingId: {
      id = R.id.template_detail_iv;
      ImageView templateDetailIv = (ImageView) rootView.findViewById(id);
      if (templateDetailIv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives anything other than a
      // RelativeLayout.
      return new ViewItemTemplateDetailImageBinding((RelativeLayout) rootView, templateDetailIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
