/*
 * Holds typed references to the album manager screen's views, so callers do not repeat ID lookups.
 * Either inflate overload builds the layout and passes its root to bind. bind looks up the tab
 * view, the title bar and the container by ID in a fixed order and stores them in a new immutable
 * instance. If any of the three is absent, bind stops at the first one missing and throws, naming
 * that ID.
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
import com.xiaomi.mitv.phone.tventerprise.albummanger.AlbumManagerTabView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityAlbumManagerBinding implements ViewBinding {
    /**
     * Top of the inflated hierarchy, returned by getRoot; bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AlbumManagerTabView tabView;

    @NonNull
    public final TitleView titleBar;

    @NonNull
    public final FrameLayout vContainer;

    /**
     * Private, so instances come only from bind after every required view has been found.
     */
    private ActivityAlbumManagerBinding(@NonNull LinearLayout rootView,
            @NonNull AlbumManagerTabView tabView, @NonNull TitleView titleBar,
            @NonNull FrameLayout vContainer) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.titleBar = titleBar;
        this.vContainer = vContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_album_manager, parent, false);
        // When true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumManagerBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the ID that failed. For
        // example, if title_bar is absent, id equals R.id.title_bar.
        missingId: {
            id = R.id.tab_view;
            AlbumManagerTabView tabView = ViewBindings.findChildViewById(rootView, id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.v_container;
            FrameLayout vContainer = ViewBindings.findChildViewById(rootView, id);
            if (vContainer == null) {
                break missingId;
            }

            return new ActivityAlbumManagerBinding((LinearLayout) rootView, tabView, titleBar,
                    vContainer);
        }
        // Turns the numeric ID into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
