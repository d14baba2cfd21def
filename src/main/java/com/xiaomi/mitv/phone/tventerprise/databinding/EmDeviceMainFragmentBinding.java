/*
 * Binds the em_device_main_fragment layout, a LinearLayout root, to a FrameLayout
 * fragmentContainer and a TitleView. Both inflate overloads end in bind, which looks up
 * fragment_container and then title_view. It builds the binding only when both are found,
 * otherwise throwing a NullPointerException naming the first missing ID.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class EmDeviceMainFragmentBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final FrameLayout fragmentContainer;

@NonNull
public final TitleView titleView;

private EmDeviceMainFragmentBinding(@NonNull LinearLayout rootView,
                                    @NonNull FrameLayout fragmentContainer,
                                    @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleView = titleView;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static EmDeviceMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static EmDeviceMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view, not parent, is returned because attachToRoot is false. addView below
    // attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.em_device_main_fragment, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static EmDeviceMainFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If fragment_container is present but title_view is not, the break leaves id at
    // R.id.title_view and that name goes into the message.
    missingId: {
        id = R.id.fragment_container;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            break missingId;
        }

        id = R.id.title_view;
        TitleView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            break missingId;
        }

        // The LinearLayout cast throws ClassCastException if the root is another type.
        return new EmDeviceMainFragmentBinding((LinearLayout) rootView, fragmentContainer,
                titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
