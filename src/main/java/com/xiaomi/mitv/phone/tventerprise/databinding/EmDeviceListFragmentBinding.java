/*
 * Wraps the em_device_list_fragment layout in a ViewBinding that exposes only its ConstraintLayout
 * root. No child views are looked up, so bind just checks for null and casts.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmDeviceListFragmentBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

private EmDeviceListFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static EmDeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static EmDeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root, not parent. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.em_device_list_fragment, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static EmDeviceListFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new EmDeviceListFragmentBinding((ConstraintLayout) rootView);
}
}
