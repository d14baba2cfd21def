/*
 * Wraps the em_activity_device layout, whose top view is a FragmentContainerView, in a
 * ViewBinding. Both inflate overloads end in bind, which casts that view and exposes it through
 * getRoot and the root field.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmActivityDeviceBinding implements ViewBinding {
@NonNull
private final FragmentContainerView rootView;

@NonNull
public final FragmentContainerView root;

private EmActivityDeviceBinding(@NonNull FragmentContainerView rootView,
                                @NonNull FragmentContainerView root) {
    this.rootView = rootView;
    this.root = root;
}

@Override
@NonNull
public FragmentContainerView getRoot() {
    return rootView;
}

@NonNull
public static EmActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static EmActivityDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new view, not parent. The view is added below
    // instead, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.em_activity_device, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static EmActivityDeviceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FragmentContainerView.
    FragmentContainerView root = (FragmentContainerView) rootView;

    return new EmActivityDeviceBinding((FragmentContainerView) rootView, root);
}
}
