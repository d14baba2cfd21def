/*
 * Binds the em_activity_scan layout, a ConstraintLayout root, to final fields for the backIv
 * ImageView, a QrScanView and the scanTip TextView. Both inflate overloads funnel into bind. bind
 * looks up the three children in order and builds the binding only when all are present; otherwise
 * it throws a NullPointerException with the missing ID's resource name.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.mlkit.QrScanView;

public final class EmActivityScanBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView backIv;

@NonNull
public final QrScanView qrScanView;

@NonNull
public final TextView scanTip;

private EmActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
                              @NonNull QrScanView qrScanView, @NonNull TextView scanTip) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.qrScanView = qrScanView;
    this.scanTip = scanTip;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static EmActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static EmActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new view rather than parent because attachToRoot is false. The view
    // is added to parent afterwards, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.em_activity_scan, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static EmActivityScanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookup order is back_iv, qr_scan_view, scan_tip, so when several are missing only the first
    // of them in that order is named.
    missingId: {
        id = R.id.back_iv;
        ImageView backIv = ViewBindings.findChildViewById(rootView, id);
        if (backIv == null) {
            break missingId;
        }

        id = R.id.qr_scan_view;
        QrScanView qrScanView = ViewBindings.findChildViewById(rootView, id);
        if (qrScanView == null) {
            break missingId;
        }

        id = R.id.scan_tip;
        TextView scanTip = ViewBindings.findChildViewById(rootView, id);
        if (scanTip == null) {
            break missingId;
        }

        // The cast of the root runs last and fails with ClassCastException if it is not a
        // ConstraintLayout.
        return new EmActivityScanBinding((ConstraintLayout) rootView, backIv, qrScanView,
                scanTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
