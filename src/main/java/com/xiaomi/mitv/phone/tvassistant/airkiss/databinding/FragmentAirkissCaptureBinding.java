/*
 * Gives typed access to the fifteen child views of the fragment_airkiss_capture layout, whose root
 * must be a FrameLayout. Both inflate overloads end in bind. bind looks up each view by id in a
 * fixed order and stops at the first one missing, throwing with that id's resource name. When all
 * are found, it passes them to the private constructor, so a binding never holds a null view.
 * Callers read the public final fields directly and use getRoot for the root view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.king.view.splitedittext.SplitEditText;
import com.xiaomi.mitv.phone.tvassistant.airkiss.R;

public final class FragmentAirkissCaptureBinding implements ViewBinding {
    /**
     * Private root, typed FrameLayout because bind casts the view it is given to that class, and
     * exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * This and every public field after it is final and set once by the constructor, with a value
     * bind has already checked for null.
     */
    @NonNull
    public final CardView cvMirror;

    @NonNull
    public final FrameLayout flMirrorShadow;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ImageView ivTv;

    @NonNull
    public final ConstraintLayout layoutInput;

    @NonNull
    public final ConstraintLayout layoutMirror;

    @NonNull
    public final LottieAnimationView mirrorLoading;

    @NonNull
    public final LottieAnimationView otpLoading;

    @NonNull
    public final SplitEditText setOtp;

    @NonNull
    public final TextView textInfo;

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
     * Private, so bind is the only way to create a binding, and it calls this only after all
     * fifteen lookups have succeeded.
     */
    private FragmentAirkissCaptureBinding(@NonNull FrameLayout rootView,
            @NonNull CardView cvMirror, @NonNull FrameLayout flMirrorShadow,
            @NonNull ImageView ivPreview, @NonNull ImageView ivTv,
            @NonNull ConstraintLayout layoutInput, @NonNull ConstraintLayout layoutMirror,
            @NonNull LottieAnimationView mirrorLoading, @NonNull LottieAnimationView otpLoading,
            @NonNull SplitEditText setOtp, @NonNull TextView textInfo,
            @NonNull TextView tvMirrorTip, @NonNull TextView tvName, @NonNull TextView tvStart,
            @NonNull TextView tvTip, @NonNull TextView tvWifiName) {
        this.rootView = rootView;
        this.cvMirror = cvMirror;
        this.flMirrorShadow = flMirrorShadow;
        this.ivPreview = ivPreview;
        this.ivTv = ivTv;
        this.layoutInput = layoutInput;
        this.layoutMirror = layoutMirror;
        this.mirrorLoading = mirrorLoading;
        this.otpLoading = otpLoading;
        this.setOtp = setOtp;
        this.textInfo = textInfo;
        this.tvMirrorTip = tvMirrorTip;
        this.tvName = tvName;
        this.tvStart = tvStart;
        this.tvTip = tvTip;
        this.tvWifiName = tvWifiName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirkissCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root has no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirkissCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached so that bind sees the layout root itself rather than the
        // parent. A non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_airkiss_capture, parent, false);
        // attachToParent true with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of this layout. A missing id throws NullPointerException. A view
     * of another class under a looked-up id fails its typed assignment with a ClassCastException.
     */
    @NonNull
    public static FragmentAirkissCaptureBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every failed lookup breaks out of this block. Because id is assigned before each lookup,
        // the id left afterwards is the first missing one. For example, if iv_preview is absent,
        // the exception names iv_preview and the later views are never searched.
        missingId: {
            id = R.id.cv_mirror;
            // findChildViewById gives null when no matching view is found, which is the case each
            // check below tests.
            CardView cvMirror = ViewBindings.findChildViewById(rootView, id);
            if (cvMirror == null) {
                break missingId;
            }

            id = R.id.fl_mirror_shadow;
            FrameLayout flMirrorShadow = ViewBindings.findChildViewById(rootView, id);
            if (flMirrorShadow == null) {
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

            id = R.id.layout_input;
            ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutInput == null) {
                break missingId;
            }

            id = R.id.layout_mirror;
            ConstraintLayout layoutMirror = ViewBindings.findChildViewById(rootView, id);
            if (layoutMirror == null) {
                break missingId;
            }

            id = R.id.mirror_loading;
            LottieAnimationView mirrorLoading = ViewBindings.findChildViewById(rootView, id);
            if (mirrorLoading == null) {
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

            // Reached only when all fifteen views were found; the cast also requires the layout
            // root to be a FrameLayout.
            return new FragmentAirkissCaptureBinding((FrameLayout) rootView, cvMirror,
                    flMirrorShadow, ivPreview, ivTv, layoutInput, layoutMirror, mirrorLoading,
                    otpLoading, setOtp, textInfo, tvMirrorTip, tvName, tvStart, tvTip, tvWifiName);
        }
        // getResourceName turns the numeric id into its package:id/entry name for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
