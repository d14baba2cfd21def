/*
 * Binds the em_activity_edit_device layout, a LinearLayout root, to typed fields for its
 * ImageView, its TitleView and four TextViews. The inflate overloads inflate the layout and pass
 * the result to bind. bind finds every required child by ID and only then builds the instance, so
 * a binding never holds a null child. A missing child ends in a NullPointerException naming it.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class EmActivityEditDeviceBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView ivAddDevice;

@NonNull
public final TitleView titleBar;

@NonNull
public final TextView tvAddDeviceDesc;

@NonNull
public final TextView tvAddDeviceTitle;

@NonNull
public final TextView tvDeviceTitle;

@NonNull
public final TextView tvDeviceTitleInfo;

private EmActivityEditDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddDevice,
                                    @NonNull TitleView titleBar, @NonNull TextView tvAddDeviceDesc,
                                    @NonNull TextView tvAddDeviceTitle, @NonNull TextView tvDeviceTitle,
                                    @NonNull TextView tvDeviceTitleInfo) {
    this.rootView = rootView;
    this.ivAddDevice = ivAddDevice;
    this.titleBar = titleBar;
    this.tvAddDeviceDesc = tvAddDeviceDesc;
    this.tvAddDeviceTitle = tvAddDeviceTitle;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDeviceTitleInfo = tvDeviceTitleInfo;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static EmActivityEditDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static EmActivityEditDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, not parent. parent only
    // lends layout params, and the manual addView below needs parent non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.em_activity_edit_device, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static EmActivityEditDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // break missingId jumps past this block with id still holding the ID that failed. For example,
    // if iv_add_device is found but title_bar is not, id equals R.id.title_bar and the remaining
    // lookups never run.
    missingId: {
        id = R.id.iv_add_device;
        ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
        if (ivAddDevice == null) {
            break missingId;
        }

        id = R.id.title_bar;
        TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
            break missingId;
        }

        id = R.id.tv_add_device_desc;
        TextView tvAddDeviceDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvAddDeviceDesc == null) {
            break missingId;
        }

        id = R.id.tv_add_device_title;
        TextView tvAddDeviceTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvAddDeviceTitle == null) {
            break missingId;
        }

        id = R.id.tv_device_title;
        TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvDeviceTitle == null) {
            break missingId;
        }

        id = R.id.tv_device_title_info;
        TextView tvDeviceTitleInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvDeviceTitleInfo == null) {
            break missingId;
        }

        // The cast to LinearLayout happens only after every child is found, and throws
        // ClassCastException if the root is another type.
        return new EmActivityEditDeviceBinding((LinearLayout) rootView, ivAddDevice, titleBar,
                tvAddDeviceDesc, tvAddDeviceTitle, tvDeviceTitle, tvDeviceTitleInfo);
    }
    // getResourceName gives the full package:type/entry form of the ID, which is the text placed
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
