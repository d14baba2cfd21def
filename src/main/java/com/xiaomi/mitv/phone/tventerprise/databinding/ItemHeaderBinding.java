/*
 * Binds the item_header layout: a RelativeLayout root plus the tv_album_info TextView. Both
 * inflate overloads end in bind, which looks the text view up under the root and fails fast if the
 * layout lacks it, so a returned binding always holds a non-null child.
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

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAlbumInfo;

  private ItemHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAlbumInfo) {
    this.rootView = rootView;
    this.tvAlbumInfo = tvAlbumInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    // Breaking out of this labeled block skips the return and lands on the exception code, with id
    // still naming the lookup that failed.
    missingId: {
      id = R.id.tv_album_info;
      TextView tvAlbumInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumInfo == null) {
        break missingId;
      }

      return new ItemHeaderBinding((RelativeLayout) rootView, tvAlbumInfo);
    }
    // getResourceName yields the full package:type/entry form, so a missing text view gives a
    // message ending in id/tv_album_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
