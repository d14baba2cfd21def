/*
 * Gives typed access to the device delete screen's views: a title bar, an image, name and
 * description text views, and a delete text view. inflate builds the layout and passes its root to
 * bind. bind checks five IDs in order and either throws, naming the first absent one, or returns a
 * binding holding all five plus the LinearLayout root.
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

public final class ActivityDeviceDeleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deleteDevice;

    @NonNull
    public final TextView deviceDesc;

    @NonNull
    public final ImageView deviceImage;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TitleView titleBar;

    /**
     * Private; only bind creates instances, after all five lookups succeed.
     */
    private ActivityDeviceDeleteBinding(@NonNull LinearLayout rootView,
            @NonNull TextView deleteDevice, @NonNull TextView deviceDesc,
            @NonNull ImageView deviceImage, @NonNull TextView deviceName,
            @NonNull TitleView titleBar) {
        this.rootView = rootView;
        this.deleteDevice = deleteDevice;
        this.deviceDesc = deviceDesc;
        this.deviceImage = deviceImage;
        this.deviceName = deviceName;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent, when given, only supplies layout params for the
        // root.
        View root = inflater.inflate(R.layout.activity_device_delete, parent, false);
        // A true flag with a null parent would fail at addView, so callers pass a parent whenever
        // they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceDeleteBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order delete_device, device_desc, device_image, device_name, title_bar.
        // If both device_desc and title_bar are absent, the message names device_desc.
        missingId: {
            id = R.id.delete_device;
            TextView deleteDevice = ViewBindings.findChildViewById(rootView, id);
            if (deleteDevice == null) {
                break missingId;
            }

            id = R.id.device_desc;
            TextView deviceDesc = ViewBindings.findChildViewById(rootView, id);
            if (deviceDesc == null) {
                break missingId;
            }

            id = R.id.device_image;
            ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
            if (deviceImage == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActivityDeviceDeleteBinding((LinearLayout) rootView, deleteDevice, deviceDesc,
                    deviceImage, deviceName, titleBar);
        }
        // Resolves the failing ID to its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
