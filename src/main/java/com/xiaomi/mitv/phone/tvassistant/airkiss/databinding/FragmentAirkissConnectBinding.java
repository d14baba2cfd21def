/*
 * Gives typed access to the sixteen child views of the fragment_airkiss_connect layout under a
 * ConstraintLayout root. Both inflate overloads feed bind. bind resolves each id in a fixed order
 * and throws a NullPointerException with the resource name of the first one it cannot find. When
 * every view is present, bind constructs the binding, so all fields are non-null and final from
 * then on. Two of the fields are ConstraintLayout Group helpers and one is held only as a plain
 * View.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.king.view.splitedittext.SplitEditText;
import com.xiaomi.mitv.phone.tvassistant.airkiss.R;

public final class FragmentAirkissConnectBinding implements ViewBinding {
    /**
     * Kept private and typed ConstraintLayout, matching the cast bind applies to the view it
     * receives.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvMirror;

    @NonNull
    public final FrameLayout flMirrorShadow;

    /**
     * Group is a ConstraintLayout helper whose visibility setting applies to every view it
     * references, so this and groupConnected switch sets of views together.
     */
    @NonNull
    public final Group groupConnect;

    @NonNull
    public final Group groupConnected;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ImageView ivTv;

    /**
     * Typed as plain View, so any view class carrying not_login_view satisfies the lookup and no
     * further type is checked.
     */
    @NonNull
    public final View notLoginView;

    @NonNull
    public final LottieAnimationView otpLoading;

    @NonNull
    public final SplitEditText setOtp;

    @NonNull
    public final TextView textInfo;

    @NonNull
    public final TextView tvDisconnect;

    @NonNull
    public final TextView tvMirrorTip;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvWifiName;

    /**
     * Private, so only bind can build a binding, and only after checking each of the sixteen views
     * for null.
     */
    private FragmentAirkissConnectBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvMirror, @NonNull FrameLayout flMirrorShadow,
            @NonNull Group groupConnect, @NonNull Group groupConnected, @NonNull ImageView ivPreview,
            @NonNull ImageView ivTv, @NonNull View notLoginView,
            @NonNull LottieAnimationView otpLoading, @NonNull SplitEditText setOtp,
            @NonNull TextView textInfo, @NonNull TextView tvDisconnect,
            @NonNull TextView tvMirrorTip, @NonNull TextView tvName, @NonNull TextView tvStart,
            @NonNull TextView tvTip, @NonNull TextView tvWifiName) {
        this.rootView = rootView;
        this.cvMirror = cvMirror;
        this.flMirrorShadow = flMirrorShadow;
        this.groupConnect = groupConnect;
        this.groupConnected = groupConnected;
        this.ivPreview = ivPreview;
        this.ivTv = ivTv;
        this.notLoginView = notLoginView;
        this.otpLoading = otpLoading;
        this.setOtp = setOtp;
        this.textInfo = textInfo;
        this.tvDisconnect = tvDisconnect;
        this.tvMirrorTip = tvMirrorTip;
        this.tvName = tvName;
        this.tvStart = tvStart;
        this.tvTip = tvTip;
        this.tvWifiName = tvWifiName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirkissConnectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root carries no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirkissConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false so that bind receives the layout root. Attaching,
        // when asked for, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_airkiss_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for a missing id and ClassCastException when the root is not a
     * ConstraintLayout or a found view is not its field's class.
     */
    @NonNull
    public static FragmentAirkissConnectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each break leaves id holding the id just searched, so only the first missing view is
        // reported. For instance, if group_connect is absent, the message names group_connect and
        // the lookups after it are skipped.
        missingId: {
            id = R.id.cv_mirror;
            CardView cvMirror = ViewBindings.findChildViewById(rootView, id);
            if (cvMirror == null) {
                break missingId;
            }

            id = R.id.fl_mirror_shadow;
            FrameLayout flMirrorShadow = ViewBindings.findChildViewById(rootView, id);
            if (flMirrorShadow == null) {
                break missingId;
            }

            id = R.id.group_connect;
            Group groupConnect = ViewBindings.findChildViewById(rootView, id);
            if (groupConnect == null) {
                break missingId;
            }

            id = R.id.group_connected;
            Group groupConnected = ViewBindings.findChildViewById(rootView, id);
            if (groupConnected == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.iv_tv;
            ImageView ivTv = ViewBindings.findChildViewById(rootView, id);
            if (ivTv == null) {
                break missingId;
            }

            id = R.id.not_login_view;
            // The generic lookup needs no narrower type here, since the field is declared as View.
            View notLoginView = ViewBindings.findChildViewById(rootView, id);
            if (notLoginView == null) {
                break missingId;
            }

            id = R.id.otp_loading;
            LottieAnimationView otpLoading = ViewBindings.findChildViewById(rootView, id);
            if (otpLoading == null) {
                break missingId;
            }

            id = R.id.set_otp;
            SplitEditText setOtp = ViewBindings.findChildViewById(rootView, id);
            if (setOtp == null) {
                break missingId;
            }

            id = R.id.text_info;
            TextView textInfo = ViewBindings.findChildViewById(rootView, id);
            if (textInfo == null) {
                break missingId;
            }

            id = R.id.tv_disconnect;
            TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (tvDisconnect == null) {
                break missingId;
            }

            id = R.id.tv_mirror_tip;
            TextView tvMirrorTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMirrorTip == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_wifi_name;
            TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiName == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups returned non-null; the cast fixes the root
            // type for getRoot.
            return new FragmentAirkissConnectBinding((ConstraintLayout) rootView, cvMirror,
                    flMirrorShadow, groupConnect, groupConnected, ivPreview, ivTv, notLoginView,
                    otpLoading, setOtp, textInfo, tvDisconnect, tvMirrorTip, tvName, tvStart, tvTip,
                    tvWifiName);
        }
        // Converts the int id into its package:id/entry name so the exception message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
