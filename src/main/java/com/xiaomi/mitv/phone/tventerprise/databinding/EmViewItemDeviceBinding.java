/*
 * Gives typed access to the four child views of the em_view_item_device layout, whose root is a
 * RelativeLayout. Either inflate method inflates the layout and passes the new root to bind, and
 * bind can also be called on a root inflated elsewhere. bind finds every child by id before the
 * private constructor runs, so every field of a built instance is non-null.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmViewItemDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbList;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceDesc;

  @NonNull
  public final TextView tvDeviceTitle;

  private EmViewItemDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cbList,
      @NonNull ImageView ivDevice, @NonNull TextView tvDeviceDesc,
      @NonNull TextView tvDeviceTitle) {
    this.rootView = rootView;
    this.cbList = cbList;
    this.ivDevice = ivDevice;
    this.tvDeviceDesc = tvDeviceDesc;
    this.tvDeviceTitle = tvDeviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmViewItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmViewItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while parent still supplies its
    // layout params. Attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.em_view_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmViewItemDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still in "id" and report it.
    int id;
    // Children are searched in the written order, and the first missing one ends the search. For
    // example, if cb_list is found but iv_device is not, id keeps R.id.iv_device and the last two
    // ids are never searched.
    missingId: {
      id = R.id.cb_list;
      ImageView cbList = ViewBindings.findChildViewById(rootView, id);
      if (cbList == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_desc;
      TextView tvDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      return new EmViewItemDeviceBinding((RelativeLayout) rootView, cbList, ivDevice, tvDeviceDesc,
          tvDeviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
