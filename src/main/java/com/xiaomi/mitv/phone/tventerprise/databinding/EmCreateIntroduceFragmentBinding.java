/*
 * Binds the em_create_introduce_fragment layout, a ConstraintLayout root, to five typed children:
 * the createCompanyTv TextView, the createCompanyTvShadow FrameLayout, a LoadingView, a ScrollView
 * and a TitleView. inflate builds the view tree and passes its root to bind, which must find every
 * child before constructing the binding. Any absent child stops binding with a
 * NullPointerException naming that child's ID. Code holding an instance can therefore use all five
 * fields without null checks.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class EmCreateIntroduceFragmentBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView createCompanyTv;

@NonNull
public final FrameLayout createCompanyTvShadow;

@NonNull
public final LoadingView loadingView;

@NonNull
public final ScrollView noSignView;

@NonNull
public final TitleView titleView;

private EmCreateIntroduceFragmentBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView createCompanyTv,
                                         @NonNull FrameLayout createCompanyTvShadow,
                                         @NonNull LoadingView loadingView,
                                         @NonNull ScrollView noSignView,
                                         @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.createCompanyTv = createCompanyTv;
    this.createCompanyTvShadow = createCompanyTvShadow;
    this.loadingView = loadingView;
    this.noSignView = noSignView;
    this.titleView = titleView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static EmCreateIntroduceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static EmCreateIntroduceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of parent, so bind
    // receives the right view. parent still lends layout params, and the later addView requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.em_create_introduce_fragment, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static EmCreateIntroduceFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Checks run in field order. If create_company_tv and loading_view are both missing, id is
    // left at R.id.create_company_tv and only that ID is reported.
    missingId: {
        id = R.id.create_company_tv;
        TextView createCompanyTv = ViewBindings.findChildViewById(rootView, id);
        if (createCompanyTv == null) {
            break missingId;
        }

        id = R.id.create_company_tv_shadow;
        FrameLayout createCompanyTvShadow = ViewBindings.findChildViewById(rootView, id);
        if (createCompanyTvShadow == null) {
            break missingId;
        }

        id = R.id.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            break missingId;
        }

        id = R.id.no_sign_view;
        ScrollView noSignView = ViewBindings.findChildViewById(rootView, id);
        if (noSignView == null) {
            break missingId;
        }

        id = R.id.title_view;
        TitleView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            break missingId;
        }

        // The ConstraintLayout cast is reached only when all five children exist, and fails with
        // ClassCastException for any other root type.
        return new EmCreateIntroduceFragmentBinding((ConstraintLayout) rootView, createCompanyTv,
                createCompanyTvShadow, loadingView, noSignView, titleView);
    }
    // getResourceName expands the numeric id to its full resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
