/*
 * Binds the company creation layout: a loading view, a logo list, two text views, a title bar, and
 * two included sections that are wrapped in their own binding classes. inflate builds the layout
 * and calls bind, which finds each view by ID in order. For each included section, bind finds its
 * container view and at once builds the nested binding from it. The first missing ID ends the
 * process with an exception naming it.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityCreateCompanyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding for the company-name section; reach that section's children through this
     * object, not through fields here.
     */
    @NonNull
    public final EmLayoutCreateCompanyNameBinding createCompanyName;

    /**
     * Nested binding for the success section, built the same way from the create_succeed view.
     */
    @NonNull
    public final EmLayoutCreateCompanySucceedBinding createSucceed;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView logoList;

    @NonNull
    public final TextView logoNextStepTv;

    @NonNull
    public final TextView logoTitle;

    @NonNull
    public final TitleView titleView;

    /**
     * Private; bind supplies both nested bindings already built.
     */
    private ActivityCreateCompanyBinding(@NonNull RelativeLayout rootView,
            @NonNull EmLayoutCreateCompanyNameBinding createCompanyName,
            @NonNull EmLayoutCreateCompanySucceedBinding createSucceed,
            @NonNull LoadingView loadingView, @NonNull RecyclerView logoList,
            @NonNull TextView logoNextStepTv, @NonNull TextView logoTitle,
            @NonNull TitleView titleView) {
        this.rootView = rootView;
        this.createCompanyName = createCompanyName;
        this.createSucceed = createSucceed;
        this.loadingView = loadingView;
        this.logoList = logoList;
        this.logoNextStepTv = logoNextStepTv;
        this.logoTitle = logoTitle;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateCompanyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, while parent still supplies the root's layout
        // params.
        View root = inflater.inflate(R.layout.activity_create_company, parent, false);
        // When true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateCompanyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only the container of the included section is checked here. Its own children are
            // handled by the nested binding's bind.
            id = R.id.create_company_name;
            View createCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (createCompanyName == null) {
                break missingId;
            }
            // Built right after the lookup, before later IDs are checked, so this nested bind runs
            // even when a later outer view is missing and the whole call throws.
            EmLayoutCreateCompanyNameBinding binding_createCompanyName = EmLayoutCreateCompanyNameBinding.bind(createCompanyName);

            id = R.id.create_succeed;
            View createSucceed = ViewBindings.findChildViewById(rootView, id);
            if (createSucceed == null) {
                break missingId;
            }
            // Same order as above: the nested bind runs before loading_view and the later IDs are
            // checked.
            EmLayoutCreateCompanySucceedBinding binding_createSucceed = EmLayoutCreateCompanySucceedBinding.bind(createSucceed);

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.logo_list;
            RecyclerView logoList = ViewBindings.findChildViewById(rootView, id);
            if (logoList == null) {
                break missingId;
            }

            id = R.id.logo_next_step_tv;
            TextView logoNextStepTv = ViewBindings.findChildViewById(rootView, id);
            if (logoNextStepTv == null) {
                break missingId;
            }

            id = R.id.logo_title;
            TextView logoTitle = ViewBindings.findChildViewById(rootView, id);
            if (logoTitle == null) {
                break missingId;
            }

            id = R.id.title_view;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a
            // RelativeLayout.
            return new ActivityCreateCompanyBinding((RelativeLayout) rootView, binding_createCompanyName,
                    binding_createSucceed, loadingView, logoList, logoNextStepTv, logoTitle,
                    titleView);
        }
        // id still holds the last ID tried, which is the one that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
